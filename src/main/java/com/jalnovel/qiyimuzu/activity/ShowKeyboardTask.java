package com.jalnovel.qiyimuzu.activity;

import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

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
