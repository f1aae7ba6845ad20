/*
 * Cancel button of the personal center's input dialog: it closes owner.inputDialog and hides the
 * soft keyboard using the window token of the dialog's EditText.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.EditText;

class InputCancelListener implements View.OnClickListener {

	final PersonalCenterActivity owner;
	private final EditText input;
	
	InputCancelListener(PersonalCenterActivity activity, EditText input) {
		owner = activity;
		this.input = input;
	}
	
	@Override
	public void onClick(View v) {
		owner.inputDialog.dismiss();
        owner.inputMethodManager.hideSoftInputFromWindow(input.getWindowToken() ,0);
	}

}
