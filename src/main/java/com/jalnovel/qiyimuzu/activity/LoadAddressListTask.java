/*
 * Fetches the user's saved addresses off the UI thread, swaps them into activity.addresses and
 * notifies addressAdapter so AddressListAdapter re-reads the list. A null result means the call
 * failed and leaves the old list on screen; an empty list still replaces it and adds a hint toast.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.Address;
import com.jalnovel.qiyimuzu.entity.User;

import java.util.ArrayList;

class LoadAddressListTask extends AsyncTask<User, Void, ArrayList<Address>> {

	final ServiceAddresActivity activity;

	LoadAddressListTask(final ServiceAddresActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<Address> doInBackground(User... params) {
		// Only the first User is used, and both the id and the session id come from it rather than
		// from activity.app.
		User user = params[0];
		return ApiClient.getUserAddressList(activity.getApplicationContext(),
				user.getId(), user.getSessionId());
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(ArrayList<Address> result) {
		if(!isCancelled()){
			activity.dismissProgress();
			if (result != null) {
				// An empty list replaces the old one too, so a deleted last address goes away.
				activity.addresses = result;
				this.activity.addressAdapter.notifyDataSetChanged();
				if(result.size()==0){
					Toast.makeText(activity.getApplicationContext(), "用户还没有常用地址",
							Toast.LENGTH_SHORT).show();
				}
				
				
			} else {
				Toast.makeText(activity.getApplicationContext(), "失败",
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
		
	}

}
