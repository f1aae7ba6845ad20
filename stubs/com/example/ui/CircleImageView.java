/*
 * Stand-in for the round-image widget (not served by any registry): an ImageView drawn inside a
 * circle.
 */
package com.example.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

	private final Path clip = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		clip.addCircle(getWidth() / 2F, getHeight() / 2F, Math.min(getWidth(), getHeight()) / 2F,
				Path.Direction.CW);
		canvas.clipPath(clip);
		super.onDraw(canvas);
	}
}
