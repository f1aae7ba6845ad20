/*
 * Dialog button handler that first dismisses the dialog and then starts LoginActivity from the
 * MainActivity it was built with; which button was pressed is ignored.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LoginDialogListener implements DialogInterface.OnClickListener{
	final MainActivity activity;

	LoginDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

}
