/*
 * Stand-in for the spinner-wheel library (not served by any registry): only what the app calls.
 * A vertical wheel that shows the items around the current one; a tap on an item scrolls to it,
 * telling the scroll listeners (start, finish) and the change listeners.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class AbstractWheel extends LinearLayout {

	private ArrayWheelAdapter<?> adapter;
	private int currentItem;
	private int visibleItems = 5;
	private final List<OnWheelChangedListener> changeListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollListeners = new ArrayList<OnWheelScrollListener>();

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		currentItem = 0;
		refresh();
	}

	public ArrayWheelAdapter<?> getViewAdapter() {
		return adapter;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		refresh();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		int old = currentItem;
		currentItem = index;
		refresh();
		if (old != index) {
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changeListeners)) {
				listener.onChanged(this, old, index);
			}
		}
	}

	/** 用户滚动到某一项 */
	public void scrollTo(int index) {
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollListeners)) {
			listener.onScrollingStarted(this);
		}
		setCurrentItem(index);
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollListeners)) {
			listener.onScrollingFinished(this);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changeListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	private void refresh() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int first = Math.max(0, currentItem - visibleItems / 2);
		int last = Math.min(adapter.getItemsCount() - 1, first + visibleItems - 1);
		for (int index = first; index <= last; index++) {
			TextView text = new TextView(getContext());
			text.setText(adapter.getItemText(index));
			text.setTextSize(adapter.getTextSize());
			text.setGravity(Gravity.CENTER);
			text.setEnabled(index == currentItem);
			final int target = index;
			text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					scrollTo(target);
				}
			});
			addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
