/*
 * Relative layout whose height is forced to 324/640 of the width it is given.
 */
package com.jalnovel.qiyimuzu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RectW2H1 extends RelativeLayout {

	public RectW2H1(Context context) {

		this(context, null);
	}

	public RectW2H1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RectW2H1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		
		int width = getDefaultSize(0, widthMeasureSpec);
		//宽高比640:324
		int   height = 324*width/640;
		// Integer math rounds down: width 640 gives 324, and width 1080 gives 349920/640 = 546. An
		// unspecified width spec gives 0 and so a height of 0.
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		// MeasureSpec.EXACTLY父容器一塞让我多大我多大
		super.onMeasure(widthMeasureSpec, heightSpec);

	}

}
