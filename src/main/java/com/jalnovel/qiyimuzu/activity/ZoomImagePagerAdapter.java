/*
 * Supplies a ViewPager with one zoomable page per URL in ZoomImagePageActivity.imageUrls. Each
 * page inflates zoom_image_view, attaches a PhotoViewAttacher whose tap listener finishes the
 * activity, and starts the app's image loader on the PhotoView. The RelativeLayout returned is
 * also the view added to the container, which isViewFromObject and destroyItem depend on.
 */
package com.jalnovel.qiyimuzu.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnovel.qiyimuzu.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomImagePagerAdapter extends PagerAdapter{
	
	final ZoomImagePageActivity activity ;
	
	public ZoomImagePagerAdapter(ZoomImagePageActivity activity){
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.zoom_image_view, null);
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.zoom_view_rl);
		String url = activity.imageUrls.get(position);
		PhotoView photoView = (PhotoView) rl.findViewById(R.id.zoom_view);
		// Lets the ViewPager take horizontal swipes once a zoomed image is panned to its edge, so
		// paging still works while zoomed.
		photoView.setAllowParentInterceptOnEdge(true);
		PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
		attacher.setOnViewTapListener(new PhotoViewTapListener(this));
		activity.app.imageLoader.displayImage(url, photoView);
		
		// The layout added here is the object returned, so isViewFromObject's identity check
		// matches it and destroyItem removes it.
		container.addView(rl);
		return rl;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// The count is read live from imageUrls, so that list must not change without
		// notifyDataSetChanged.
		return activity.imageUrls.size();
	}

}
