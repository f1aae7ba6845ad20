package com.jalnovel.qiyimuzu.activity;

import android.widget.EditText;

class ShowKeyboardTask implements Runnable {

	final ShowKeyboardListener owner;
	private final EditText input;
	
	ShowKeyboardTask(ShowKeyboardListener listener, EditText input) {
		owner = listener;
		this.input = input;
	}
	
	@Override
	public void run() {
		// Posted to the input, so it runs on the UI thread.
		owner.owner.inputMethodManager.showSoftInput(input, 0);
	}

}
