/*
 * Per-row cache of a technician list item's child views. It is filled once when the row is
 * inflated and read back from the view tag on reuse, so findViewById is not repeated.
 */
package com.jalnovel.qiyimuzu.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.CircleImageView;

/**
 * 推荐技师ListView中每一个item的缓存
 * 
 */
class TechnicianViewHolder
{
	
	final TechnicianListAdapter adapter;
	TechnicianViewHolder(TechnicianListAdapter adapter){
		this.adapter=adapter;
	}
	
	TextView nameView;
	TextView orderCountView;
	CircleImageView headView;
	LinearLayout levelStarsLayout;
	TextView distanceView;
	Button bookButton;
}
