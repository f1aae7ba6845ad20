/*
 * Compound view that wraps a ViewPager with a row of dot indicators and a title, all inflated from
 * one layout. It registers itself as the pager's page-change and touch listener. Selecting a page
 * moves the enabled dot. A finger down sets the pause flag and stops the parent from intercepting,
 * and lifting or cancelling clears both. startScroll posts message 1 to a ScrollHandler after the
 * interval, and destroy calls stopScroll, drops pending handler messages and clears the views.
 * Call setAdapter and initDots before starting or selecting pages.
 */
package com.jalnovel.qiyimuzu.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.R;

public class AutoScrollViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener {

	private Context context;
	ViewPager viewPager;
	private LinearLayout dotsLayout; // 点容器
	private ImageView[] dots; // 点集合
	private int currentDot; // 当前点索引

	private TextView titleView;// 图片标题区域
	ViewGroup parentScrollView;

	AutoScrollPagerAdapter adapter;

	final String logTag = "AutoScrollViewPager";
	int currentPosition = 0;// 当前展示的位置
	boolean isScrolling = false;// 是否在滚动中
	boolean isPaused = false;// 是否暂停了

	/**
	 * Milliseconds, since it is passed to sendEmptyMessageDelayed; startScroll overwrites it.
	 */
	int interval = 5000;
	Thread scrollThread;

	public AutoScrollViewPager(Context context) {
		this(context, null);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	// 初始化点
	final void initDots(int size) {
		// Non-positive sizes log and return, leaving any earlier dots array in place.
		if (size <= 0) {
			Log.e(logTag, "小点至少有奥一个以上!");
			return;
		}
		dots = new ImageView[size];
		// Clearing first lets initDots be called again without stacking old dots.
		dotsLayout.removeAllViews();

		for (int i = 0; i < size; i++) {
			dots[i] = (ImageView) LayoutInflater.from(context).inflate(R.layout.dot, null);

			dots[i].setEnabled(false);// 都设为灰色
			dotsLayout.addView(dots[i], new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));

		}

	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.auto_scroll_viewpager, this, true);
		viewPager = (ViewPager) findViewById(R.id.Auto_Scroll_vp);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOnTouchListener(this);
		
		dotsLayout = (LinearLayout) findViewById(R.id.Auto_Scroll_dots);
		titleView = (TextView) findViewById(R.id.Auto_Scroll_title);
	}

	// 开始自动滚动线程!
	final void startScrollThread() {
		scrollThread = new AutoScrollThread(this);
		scrollThread.setName("AutoScrollViewPager AutoScroll thread");
		scrollThread.start();
	}

	// 设置当前的点
	private void setCurrentDot(int position) {
		// dots must already hold an entry for every adapter page, so initDots should run with the
		// adapter's count before pages change.
		if (position < 0 || position > adapter.getCount()) {
			return;
		}
		// Disabling the old dot before enabling the new one keeps exactly one dot enabled, even
		// when position equals currentDot.
		dots[currentDot].setEnabled(false);
		dots[position].setEnabled(true);

		currentDot = position;
		dotsLayout.invalidate();

	}

    private void setParentScrollAble(boolean flag){
    	
    	if (parentScrollView != null) {
			// Passing false forbids the parent from intercepting, so a scrolling parent cannot
			// take over a swipe that began on the pager.
			parentScrollView.requestDisallowInterceptTouchEvent(!flag);
		}
    } 
    
	Handler handler;
	{
		// Instance initializers run before the constructor body, so the handler exists by the time
		// initView runs.
		handler = new ScrollHandler(this);
	};

	public void stopScroll() {
		if (!isScrolling) {
			Log.w(logTag, "不要在调用了,滚动早已经停止.");
			return;
		}
		isScrolling = false;
		isScrolling = false;
		isScrolling = false;
		isScrolling = false;
		if (scrollThread == null || (!scrollThread.isAlive())) {
			return;
		}
		scrollThread.interrupt();
		scrollThread = null;
	}

	// 页面选中时更新当前点和位置
	@Override
	public void onPageSelected(int position) {
		setCurrentDot(position);
		currentPosition = position;

	}

	// 页面滚动中
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	public void pauseScroll() {
		if (isPaused) {
			return;
		}
		Log.w(logTag, "轮播暂停了!");
		isPaused = true;
	}

	// 页面滚动状态改变
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public void resumeScroll() {
		if (!isPaused) {
			return;
		}
		Log.w(logTag, "轮播从新开始了!");
		
		isPaused = false;
		
	}

	public void startScroll(int interval) {
		if (isScrolling) {
			Log.w(logTag, "已经自动轮播...");
			return;
		}
		// Requires setAdapter first; with zero pages nothing is posted.
		if(adapter.getCount()<1){
			Log.e(logTag, "图片数量少于两张,不做轮播.");
			return;
		}
		this.interval = interval;
		handler.sendEmptyMessageDelayed(1, this.interval);
	}
	
	//删除消息,释放资源.
	public void destroy(){
		this.stopScroll();
		
		viewPager.removeAllViews();
		dotsLayout.removeAllViews();
		
		if(handler!=null){
			// A null token removes every pending message and callback, including the delayed
			// message 1 posted by startScroll.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		
		adapter = null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 停止滚动

			setParentScrollAble(false);
			pauseScroll();
			break;

		// No break: after performClick, UP falls into the CANCEL case, so both end the pause and
		// give touch control back to the parent.
		case MotionEvent.ACTION_UP:
			v.performClick();
		case MotionEvent.ACTION_CANCEL:
			setParentScrollAble(true);
			resumeScroll();
			break;

		default:
			break;
		}

		// Returning false lets the ViewPager still handle the event, so swiping works.
		return false;
	}

	public void setAdapter(AutoScrollPagerAdapter adapter) {
		this.adapter = adapter;
		viewPager.setAdapter(adapter);
	}

	public void setCurrentItem( int item) {
		viewPager.setCurrentItem(item);
		setCurrentDot(item);
	}
	
	public void setParentScrollView(ViewGroup parentScrollView) {
		this.parentScrollView = parentScrollView;
	}
}
