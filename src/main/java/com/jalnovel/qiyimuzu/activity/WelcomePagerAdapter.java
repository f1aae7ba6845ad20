/*
 * Pager adapter for the first-launch welcome pages. Each page decodes one raw image from the
 * activity's welcomeImages, keeps its bitmap in activity.bitmaps by position, and recycles it when
 * the page is destroyed. The last page's image gets a FirstLaunchClickListener.
 */
package com.jalnovel.qiyimuzu.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovel.qiyimuzu.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 欢迎页面的页面适配器
 * 
 */
class WelcomePagerAdapter extends android.support.v4.view.PagerAdapter
{
	final BeginActivity activity;
	WelcomePagerAdapter(BeginActivity activity){
		this.activity=activity;
	}

	public int getCount()
	{
		return activity.welcomeImages.size();
	}

	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	public Object instantiateItem(ViewGroup container, int position)
	{
		View v = LayoutInflater.from(activity.getApplicationContext()).inflate(
				R.layout.welcome_page, null);
		ImageView iv = (ImageView) v.findViewById(R.id.welcome_pager_iv);
		InputStream is = activity.getResources().openRawResource(
				activity.welcomeImages.get(position));
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		// inSampleSize 2 halves the width and height, and RGB_565 uses 2 bytes per pixel: a
		// 1080x1920 image decodes to 540x960, about 1 MB.
		opts.inSampleSize = 2;
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		iv.setImageBitmap(bitmap);
		// Recycling looks up bitmaps by page position; a page made again replaces its entry.
		if (position < activity.bitmaps.size()) {
			activity.bitmaps.set(position, bitmap);
		} else {
			activity.bitmaps.add(bitmap);
		}
		// 当加载到最后一张图片时，设置图片点击监听器，接受用户点击以进入应用主界面
		if (position == activity.welcomeImages.size() - 1)
		{
			iv.setOnClickListener(new FirstLaunchClickListener(this));
		}
		container.addView(v);
		return v;
	}

	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// Recycling frees the bitmap's pixels once the page leaves the pager; the isRecycled check
		// keeps a second destroy of the same position from recycling twice.
		if (!activity.bitmaps.get(position).isRecycled())
		{
			activity.bitmaps.get(position).recycle();
		}
		container.removeView((View) object);
	}
}
