/*
 * Confirm button of the personal center's input dialog. Non-empty text is handed to
 * onInputConfirmed together with the index fixed at construction.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class InputConfirmListener implements View.OnClickListener {

	final PersonalCenterActivity owner;
	private final EditText input;
	private final int index;
	
	InputConfirmListener(PersonalCenterActivity activity, EditText input, int index) {
		owner = activity;
		this.input = input;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		String text = input.getText().toString();
		// An empty entry shows a toast and leaves the dialog and keyboard open.
		if (text != null && text.length() > 0) {
			owner.onInputConfirmed(text, index);
			owner.inputMethodManager.hideSoftInputFromWindow(input.getWindowToken() ,0);
			// The field is cleared after the callback so the same EditText does not show this
			// entry next time.
			input.setText("");
			owner.inputDialog.dismiss();
		}
		else {
			Toast.makeText(owner.getApplicationContext(), "输入不能为空", Toast.LENGTH_SHORT).show();
		}
	}

}
