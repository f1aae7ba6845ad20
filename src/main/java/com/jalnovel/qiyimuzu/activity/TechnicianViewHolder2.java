package com.jalnovel.qiyimuzu.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.CircleImageView;

/**
 * Caches one row's views; it is stored as the row's tag and reused with convertView.
 */
class TechnicianViewHolder2 {
	final TechnicianListAdapter3 adapter;
	TextView nameView;
	TextView orderCountView;
	TextView distanceView;
	CircleImageView avatarView;
	Button bookButton;
	LinearLayout starsLayout;
	
	TechnicianViewHolder2(TechnicianListAdapter3 adapter){
		this.adapter = adapter;
	}
}
