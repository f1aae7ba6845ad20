/*
 * Relative layout forced to a square whose side is the width offered by its parent.
 */
package com.jalnovel.qiyimuzu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 简单的继承一个RelativeLayout,重写对应的onMeasure方法
 */
public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context) {
		this(context,null);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	     //调用      getDefaultSize(0, widthMeasureSpec) 获取包裹我的父容器让我显示的宽度
		
		int width = getDefaultSize(0, widthMeasureSpec);
		// The same exact spec is passed for width and height, so a width of 300 yields a 300 by
		// 300 layout; an unspecified width yields 0 by 0.
		int heightSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		//MeasureSpec.EXACTLY父容器一塞让我多大我多大
		super.onMeasure(heightSpec, heightSpec);
		
	
	}

}
