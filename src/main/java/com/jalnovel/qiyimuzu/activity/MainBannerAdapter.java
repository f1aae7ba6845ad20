/*
 * Supplies one full-size, centre-cropped image view per banner page to the main activity's
 * auto-scroll pager, loading each picture through the application's image loader from the URL at
 * that position of the list.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.jalnovel.qiyimuzu.ui.AutoScrollPagerAdapter;
import com.jalnovel.qiyimuzu.ui.AutoScrollViewPager;

import java.util.List;

class MainBannerAdapter extends AutoScrollPagerAdapter {
    final MainActivity activity;

    public MainBannerAdapter(MainActivity activity, AutoScrollViewPager vp, List<?> list) {
        super(vp, list);
        this.activity = activity;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, View view) {
        // Removes the page view from the pager's container so views added in instantiateItem do
        // not pile up.
        container.removeView(view);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity.getApplicationContext());
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        image.setLayoutParams(lp);
        image.setScaleType(ScaleType.CENTER_CROP);
        // When getRealCount reports no items the view is still added to the container, just with
        // no picture loaded.
        if (getRealCount() > 0) {
            // Each list element is expected to be a URL string; any other type fails this cast.
            String url = (String) getList().get(position);
            activity.app.imageLoader.displayImage(url,image, activity.app.imageOptions);
        }
        container.addView(image);
        return image;
    }

}
