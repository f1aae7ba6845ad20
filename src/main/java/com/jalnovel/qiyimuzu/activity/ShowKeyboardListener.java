package com.jalnovel.qiyimuzu.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Timer;

class ShowKeyboardListener implements DialogInterface.OnShowListener {

	final PersonalCenterActivity owner;
	private final EditText input;
	
	ShowKeyboardListener(PersonalCenterActivity activity, EditText input) {
		owner = activity;
		this.input = input;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		// Each show schedules showSoftInput 300 ms later on a new Timer instead of calling it at
		// once.
		Timer timer = new Timer();
        timer.schedule(new ShowKeyboardTask(this, input), 300);
	}
	
}
