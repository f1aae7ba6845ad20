/*
 * Stand-in for the photo-zoom library (not served by any registry): told of a tap on the photo.
 */
package uk.co.senab.photoview;

import android.view.View;

public interface j {

	void a(View view, float x, float y);
}
