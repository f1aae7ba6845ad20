/*
 * The fields are package-visible and are filled by ChoseTechnicianListAdapter.getView with
 * findViewById right after a row is inflated. Until then they are null.
 */
package com.jalnovel.qiyimuzu.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.CircleImageView;

/**
 * Caches one row's views; it is stored as the row's tag and reused with convertView.
 */
class ChoseTechnicianViewHolder {
	final ChoseTechnicianListAdapter adapter;
	TextView nameView;
	TextView orderCountView;
	TextView distanceView;
	CircleImageView avatarView;
	Button bookButton;
	LinearLayout starsLayout;
	
	ChoseTechnicianViewHolder(ChoseTechnicianListAdapter adapter){
		this.adapter = adapter;
	}
}
