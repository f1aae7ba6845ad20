/*
 * Stand-in for the spinner-wheel library (not served by any registry): only what the app calls.
 * c: a wheel adapter over an array; a(size) sets the text size, b(index) gives an item's text.
 */
package antistatic.spinnerwheel.a;

import android.content.Context;

public class c<T> {

	final Context context;
	final T[] items;
	int textSize = 18;

	public c(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence b(int index) {
		if (index < 0 || index >= items.length) {
			return null;
		}
		T item = items[index];
		return item == null ? null : item.toString();
	}

	public void a(int size) {
		textSize = size;
	}

	public int getTextSize() {
		return textSize;
	}
}
