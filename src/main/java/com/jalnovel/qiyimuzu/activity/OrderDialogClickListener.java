/*
 * Dialog button handler whose action code is fixed when the listener is built.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.DialogInterface;

class OrderDialogClickListener implements DialogInterface.OnClickListener {

	final OrderServiceActivity owner;
	private final int action;
	
	OrderDialogClickListener(OrderServiceActivity activity, int action) {
		owner = activity;
		this.action = action;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first in every case.
		dialog.dismiss();
        // Action 1 finishes the activity with RESULT_OK. Action 10 only dismisses. Any other code,
        // 0 for example, resubmits owner.order through submitOrder.
        switch (action) {
            case 1:
                owner.setResult(Activity.RESULT_OK);
                owner.finish();
                break;
            case 10:
                break;
            default:
                owner.submitOrder(owner.order);
                break;
        }
	}

}
