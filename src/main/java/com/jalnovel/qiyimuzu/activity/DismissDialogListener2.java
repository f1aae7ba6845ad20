package com.jalnovel.qiyimuzu.activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog. Which button was pressed is not read.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final PersonalCenterActivity owner;
	
	DismissDialogListener2(PersonalCenterActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
