/*
 * Stand-in for the photo-zoom library (not served by any registry): reports taps on the photo to
 * the listener set with setOnViewTapListener.
 */
package uk.co.senab.photoview;

import android.view.MotionEvent;
import android.view.View;

public class PhotoViewAttacher implements View.OnTouchListener {

	private final PhotoView view;
	private OnViewTapListener tapListener;

	public PhotoViewAttacher(PhotoView view) {
		this.view = view;
		view.setOnTouchListener(this);
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		tapListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any finger lift counts as a tap here, and no pinch or drag zooming happens, unlike the
		// library.
		if (event.getAction() == MotionEvent.ACTION_UP && tapListener != null) {
			tapListener.onViewTap(view, event.getX(), event.getY());
		}
		return true;
	}

	/** Told of a tap on the photo. */
	public interface OnViewTapListener {

		void onViewTap(View view, float x, float y);
	}
}
