package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class TechnicianAvatarClickListener implements View.OnClickListener {

	final TechnicianListAdapter2 adapter;

	TechnicianAvatarClickListener(final TechnicianListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
	}

}
