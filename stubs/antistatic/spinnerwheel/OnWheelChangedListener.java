/*
 * Stand-in for the spinner-wheel library (not served by any registry): only what the app calls.
 * Told when a wheel's current item changes.
 */
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {

	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
