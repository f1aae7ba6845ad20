/*
 * Closes the full-screen photo viewer on a tap: ZoomImagePagerAdapter attaches one of these to
 * each page, and any tap finishes its ZoomImagePageActivity.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class PhotoViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
	
	final ZoomImagePagerAdapter pager ;
	PhotoViewTapListener(ZoomImagePagerAdapter pager){
		this.pager = pager;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		pager.activity.finish();
	}
}
