/*
 * Full-screen pager of zoomable images. onCreate takes the URL list and the start position from
 * the intent before calling super. initContent sets up MyViewPager with ZoomImagePagerAdapter and
 * a "current/total" counter. Each page change updates the counter and zooms out every page the
 * pager currently holds. The title bar is left empty.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;
import com.jalnovel.qiyimuzu.ui.MyViewPager;
import com.jalnovel.qiyimuzu.util.Logger;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ZoomImagePageActivity extends BaseActivity implements OnPageChangeListener{
	String tag = "ZoomImagePageActivity";
	ZoomImagePagerAdapter adapter;
	MyViewPager viewPager;
	TextView pageCounter;
	List<String> imageUrls = new ArrayList<String>();
	int startPosition = 0;
	
	@Override
	protected void initContent(RelativeLayout rlLayout) {
		// Uses setContentView directly rather than the setContentLayout helper the other screens
		// use.
		setContentView(R.layout.activity_zoom_image_pager);
		viewPager = (MyViewPager) findViewById(R.id.view_pager);
		pageCounter = (TextView)findViewById(R.id.viewpager_textview);
		adapter = new ZoomImagePagerAdapter(this);
		viewPager.setAdapter(adapter);
		// The counter is one-based, e.g. start position 2 in a list of five shows "3/5".
		viewPager.setCurrentItem(startPosition);
		viewPager.setOnPageChangeListener(this);
		
		pageCounter.setText((startPosition+1)+"/"+imageUrls.size());
	}

	@Override
	protected void initTitleBar(CustomTitleBar titleBar) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getStringArrayListExtra returns null when the extra is missing, and the size() calls in
		// initContent and onPageSelected would then throw NullPointerException.
		imageUrls = getIntent().getStringArrayListExtra("imageUrls");
		startPosition = getIntent().getIntExtra("position", 0);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		pageCounter.setText((position+1)+"/"+imageUrls.size());
		Logger.log(tag, "count:"+viewPager.getChildCount()+"|cur:"+position);
		// Reset the zoom of every page to its minimum scale
		for(int i=0;i<viewPager.getChildCount();i++){
			// Only pages the pager keeps as children are reset, and each must contain a PhotoView
			// with id zoom_view. The true flag animates the zoom back to the minimum scale.
			View view = viewPager.getChildAt(i);
			if(null != view){
				PhotoView pv = (PhotoView) view.findViewById(R.id.zoom_view);
				pv.setScale(pv.getMinimumScale(), true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
