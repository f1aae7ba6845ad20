/*
 * Stand-in for the spinner-wheel library (not served by any registry): only what the app calls.
 * g: told when a wheel's current item changes.
 */
package antistatic.spinnerwheel;

public interface g {

	void a(AbstractWheel wheel, int oldValue, int newValue);
}
