package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{

	final ServiceAddresActivity activity;
	
	RefreshClickListener(final ServiceAddresActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.hidePopup();
	}

}
