/*
 * Feeds the comment list held by TechnicianDetailActivity to a ListView, one row per
 * TechnicianComment showing name, time and content. Every method reads activity.list directly, so
 * whoever changes that list must call notifyDataSetChanged afterwards, as LoadCommentsTask does
 * after appending a page.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.TechnicianComment;

class CommentAdapter extends BaseAdapter{
	
	final TechnicianDetailActivity activity ;
	CommentAdapter(TechnicianDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return activity.list.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions, so an id does not follow a comment if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TechnicianComment comment = activity.list.get(position);
		View view = convertView;
		// Only a null convertView inflates a new technician_comment row; a recycled row is reused,
		// and all three texts are rewritten below so it never keeps another comment's values.
		if(view == null){
			
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.technician_comment, null);
		}
		TextView nameView = (TextView) view.findViewById(R.id.comment_name);
		TextView timeView = (TextView) view.findViewById(R.id.comment_time);
		TextView contentView = (TextView) view.findViewById(R.id.comment_content);	
		nameView.setText(comment.getName());
		timeView.setText(comment.getTime());
		contentView.setText(comment.getContent());
		return view;
	}

}
