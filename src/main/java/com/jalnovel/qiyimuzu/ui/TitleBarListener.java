/*
 * Callbacks for taps on the left and right areas of a title bar.
 */
package com.jalnovel.qiyimuzu.ui;

import android.view.View;

/**
 * CustomTitleBar左右区域的点击回调
 */
public interface TitleBarListener {

	void onLeftClick(View v);

	void onRightClick(View v);
}
