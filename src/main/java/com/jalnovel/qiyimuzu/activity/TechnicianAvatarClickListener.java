/*
 * Click listener holding a ServiceTechnicianListAdapter; its onClick takes no action.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class TechnicianAvatarClickListener implements View.OnClickListener {

	final ServiceTechnicianListAdapter adapter;

	TechnicianAvatarClickListener(final ServiceTechnicianListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
