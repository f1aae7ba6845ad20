/*
 * Saves the composed address text for the current user on the server, then hands selectedAddress
 * back under the addr extra with RESULT_OK and finishes. Only getAddr() is sent; the city and area
 * from the wheel confirm travel only in the returned extra. On failure the screen stays open with
 * a toast.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.Address;

class SaveAddressTask extends AsyncTask<Address, Void, Boolean> {

	final ServiceAddresActivity activity;
	SaveAddressTask(final ServiceAddresActivity activity){
		this.activity = activity;
	}
	@Override
	protected Boolean doInBackground(Address... params) {
		Address addr = params[0];
		return ApiClient.updateUserAddress(activity.getApplicationContext(),
				activity.app.user.getId(),addr.getAddr(),
				activity.app.user.getSessionId());
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if(!isCancelled()){
			activity.dismissProgress();
			if(result){
				Intent data = new Intent();
				data.putExtra("addr", activity.selectedAddress);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}else{
				Toast toast = Toast.makeText(activity.getApplicationContext(), "添加到常用地址失败", Toast.LENGTH_SHORT);
				toast.show();
			}
			super.onPostExecute(result);
		}
		
	}

}
