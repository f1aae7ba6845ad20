/*
 * Stand-in for the photo-zoom library (not served by any registry): an ImageView with a scale
 * between a minimum and a maximum.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

	private float scale = 1.0F;
	private boolean allowParentIntercept = true;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public float getMinimumScale() {
		return 1.0F;
	}

	public float getMaximumScale() {
		return 3.0F;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = Math.max(getMinimumScale(), Math.min(scale, getMaximumScale()));
		setScaleX(this.scale);
		setScaleY(this.scale);
	}

	/**
	 * The animate flag is ignored here; the library animates the zoom.
	 */
	public void setScale(float scale, boolean animate) {
		setScale(scale);
	}

	/**
	 * Only stored in this stub, never used for touch handling.
	 */
	public void setAllowParentInterceptOnEdge(boolean allow) {
		allowParentIntercept = allow;
	}
}
