package com.jalnovel.qiyimuzu.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class ShowKeyboardListener implements DialogInterface.OnShowListener {

	final PersonalCenterActivity owner;
	private final EditText input;
	
	ShowKeyboardListener(PersonalCenterActivity activity, EditText input) {
		owner = activity;
		this.input = input;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		// Each show posts showSoftInput to the input 300 ms later instead of calling it at once.
		input.postDelayed(new ShowKeyboardTask(this, input), 300);
	}
	
}
