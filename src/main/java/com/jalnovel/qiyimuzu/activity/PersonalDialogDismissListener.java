/*
 * Dialog button handler for the personal center that only dismisses the dialog it is attached to.
 * The owner reference is stored but not read.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.DialogInterface;

class PersonalDialogDismissListener implements DialogInterface.OnClickListener {

	final PersonalCenterActivity owner;
	
	PersonalDialogDismissListener(PersonalCenterActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
