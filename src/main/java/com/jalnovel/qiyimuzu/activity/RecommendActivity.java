/*
 * Builds a two-page screen where a row of tabs and a ViewPager stay in step. initContent fills the
 * pager, inflates one tab view per title into the TabWidget and wires up the listeners. selectTab
 * restyles the tabs and moves the pager together. Tab clicks and page swipes go to separate
 * listener objects that hold this activity, and the title bar gets a centred caption and a back
 * view.
 */
package com.jalnovel.qiyimuzu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

public class RecommendActivity extends BaseActivity {

	final String TAG = "RecommendActivity";	
	/**
	 * The tab count and order come from this array, and tab i stands for pager page i, since
	 * selectTab uses one index for both.
	 */
	String[] tabTitles = new String[]{"推荐服务","推荐人员"};
	private ViewPager viewPager;	
	private PagerAdapter pagerAdapter;
	private TabWidget tabWidget;
	private View.OnClickListener tabClickListener = new RecommendTabClickListener(this);	
	private ViewPager.OnPageChangeListener pageChangeListener = new RecommendPageChangeListener(this);
	
	/**
	 * Restyles the tab row and then moves the pager to the same index, so the highlighted tab and
	 * the visible page never differ.
	 */
	void selectTab(int index) {
		updateTabStyles(index);
		viewPager.setCurrentItem(index);		
	}

	
	/**
	 * Walks every tab child. The one at selectedIndex gets pink text and a visible underline, and
	 * the rest get black text with the underline GONE, so it takes no space. With two tabs,
	 * selectTab(1) leaves tab 0 black and tab 1 pink with its line.
	 */
	void updateTabStyles(int selectedIndex) {
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			if (i == selectedIndex) {
				View v = tabWidget.getChildAt(i);
				TextView nameView = (TextView)v.findViewById(R.id.tab_text);
				nameView.setTextColor(getResources().getColor(R.color.main_pink));
				ImageView line = (ImageView)v.findViewById(R.id.tab_line);
				line.setVisibility(View.VISIBLE);
			} else {
				View v = tabWidget.getChildAt(i);
				TextView nameView = (TextView)v.findViewById(R.id.tab_text);
				nameView.setTextColor(Color.BLACK);
				ImageView line = (ImageView)v.findViewById(R.id.tab_line);
				line.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void initContent(RelativeLayout parentView) {
		setContentLayout(R.layout.activity_recommend);
		viewPager = (ViewPager)findViewById(R.id.my_vp);
		pagerAdapter = new RecommendPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabWidget = (TabWidget)findViewById(R.id.tabs);
		View[] tab = new View[tabTitles.length];
		for (int i = 0; i<tabTitles.length; i++) {
			tab[i] = LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
			TextView name = (TextView)tab[i].findViewById(R.id.tab_text);
			name.setText(tabTitles[i]);
			// The view id is set to the tab's index, so the one shared click listener can tell the
			// tabs apart.
			tab[i].setId(i);
			tabWidget.addView(tab[i]);
			tab[i].setOnClickListener(tabClickListener);
		}
		
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Initially select the first tab
		selectTab(0);
	}	
	
	@Override
	protected void initTitleBar(CustomTitleBar mTitlebar) {
		TextView centerView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		centerView.setText("预约须知");
		mTitlebar.setCenterView(centerView);		
		mTitlebar.setLeftView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null));
		mTitlebar.setOnTitleListener(new RecommendActionListener(this));
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		

	}
	
}
