/*
 * Stand-in for the spinner-wheel library (not served by any registry): only what the app calls.
 * Told when a wheel starts and stops scrolling.
 */
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {

	void onScrollingStarted(AbstractWheel wheel);

	void onScrollingFinished(AbstractWheel wheel);
}
