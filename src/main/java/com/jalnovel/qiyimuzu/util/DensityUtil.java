/*
 * Converts dp to whole pixels by screen density; adding 0.5 before the cast rounds positive
 * values, e.g. 3 dp at density 1.5 gives 5.
 */
package com.jalnovel.qiyimuzu.util;

import android.content.Context;

public class DensityUtil {

	/** dp转为像素 */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
