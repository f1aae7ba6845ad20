/*
 * Stand-in for the spinner-wheel library (not served by any registry): only what the app calls.
 * i: told when a wheel starts (a) and stops (b) scrolling.
 */
package antistatic.spinnerwheel;

public interface i {

	void a(AbstractWheel wheel);

	void b(AbstractWheel wheel);
}
