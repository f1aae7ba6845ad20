/*
 * Holds the name, time, content, avatar, action-button and star-layout views of one list row, tied
 * to the ServiceTechnicianListAdapter passed at construction; the view fields start null and are
 * set by the caller.
 */
package com.jalnovel.qiyimuzu.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.CircleImageView;

class ItemViewHolder
	{
		final ServiceTechnicianListAdapter adapter;
		TextView nameView ;
		TextView timeView;
		TextView contentView ;
		CircleImageView avatarView  ;
		Button actionButton;
		LinearLayout starsLayout;
		ItemViewHolder(ServiceTechnicianListAdapter adapter){
			this.adapter = adapter;
		}
	}
