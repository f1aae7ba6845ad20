/*
 * Title bar with left, center and right slots, each hidden until a view is placed in it. Placing a
 * view in the left or right slot shows it and routes its clicks through onClick to the
 * TitleBarListener's onLeftClick or onRightClick. The center slot gets no click handling. The
 * listener can be set at any time, since it is read on each click.
 */
package com.jalnovel.qiyimuzu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnovel.qiyimuzu.R;

public class CustomTitleBar extends LinearLayout implements View.OnClickListener {

	private View titleBarView;
	private TitleBarListener  titleListener;
	private RelativeLayout leftArea;
	private RelativeLayout rightArea;
	private RelativeLayout centerArea;
	
	public CustomTitleBar(Context context) {
		this(context,null);
	}

	public CustomTitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// With attachToRoot true, inflate returns the root, so titleBarView is this bar itself.
		titleBarView = LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this, true);
		/**
		 * 得到各个显示区域
		 */
	leftArea = (RelativeLayout) findViewById(R.id.left_area);
	leftArea.setVisibility(View.GONE);
	 rightArea = (RelativeLayout) findViewById(R.id.right_area);
	 rightArea.setVisibility(View.GONE);
	 centerArea = (RelativeLayout) findViewById(R.id.center_area);
	 centerArea.setVisibility(View.GONE);
	
	}
	
	/**
	 * 得到左侧按钮
	 * @return
	 */
	public View getLeftView(){
		return leftArea;
		
	}
	
	/**
	 * 得到右侧按钮
	 * @return
	 */
	public View getRightView(){
		return rightArea;
	}
	
	/**
	 * 得到TitleBar本事
	 * @return
	 */
	public View getTitleBar(){
		return titleBarView;
		
	}
     
	@Override
	public void onClick(View v) {
		// Dispatch is by the clicked area's id; clicks that arrive while no listener is set are
		// dropped.
		switch (v.getId()) {
		case R.id.left_area:
			if(titleListener!=null)
				titleListener.onLeftClick(v);
			break;
			
		case R.id.right_area:
			if(titleListener!=null)
				titleListener.onRightClick(v);
			break;


		}
	
	}

	
	/**
	 * No click listener is set here, so center clicks never reach the TitleBarListener.
	 */
	public void setCenterView(View view){
		centerArea.setVisibility(View.VISIBLE);
		centerArea.addView(view,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	
	public void setLeftView(View view){
		leftArea.setVisibility(View.VISIBLE);
		leftArea.setOnClickListener(this);
		// Each call appends another child to the area rather than replacing the previous one.
		leftArea.addView(view,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	
	}
	
	public void setOnTitleListener(TitleBarListener listener){
		this.titleListener = listener;
	}
	
	public void setRightView(View view){
			rightArea.setVisibility(View.VISIBLE);
			rightArea.setOnClickListener(this);
			rightArea.addView(view,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		

	}


}
