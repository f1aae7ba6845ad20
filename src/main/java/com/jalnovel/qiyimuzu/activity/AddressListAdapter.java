/*
 * Backs a ListView with the activity's addresses list, reading that field on every call, so
 * replacing activity.addresses and calling notifyDataSetChanged is enough to refresh the rows.
 * Each row shows only the Address's addr text.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Address;

class AddressListAdapter extends BaseAdapter {

	final ServiceAddresActivity activity;

	AddressListAdapter(final ServiceAddresActivity activity) {
		this.activity = activity;

	}

	@Override
	public int getCount() {
		return activity.addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id holds only while the list order stays the same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled rows skip inflation; only new rows are inflated from service_address_lv_item.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.service_address_lv_item, null);
		}

		TextView addressText = (TextView) convertView
				.findViewById(R.id.service_addr_lv_item_addr);

		Address item = (Address) getItem(position);
		addressText.setText(item.getAddr());

		return convertView;

	}

}
