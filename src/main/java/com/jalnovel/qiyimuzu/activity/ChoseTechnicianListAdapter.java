/*
 * Binds technician rows for a TechnicianListFragment. The count and items are read live from
 * fragment.activity.technicians, and each row's views are found once and cached in a
 * ChoseTechnicianViewHolder kept as the row's tag. Every getView call rebinds the avatar, name,
 * order count, distance and stars, so a recycled row never shows the previous item's values.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.CircleImageView;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Techincian;

/**
 * Rows come from the activity's shared technicians list, so every tab shows the same data.
 */
class ChoseTechnicianListAdapter extends BaseAdapter {

	final TechnicianListFragment fragment ;
	ChoseTechnicianListAdapter(TechnicianListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		// The shared list is read on every call, so it must not be null whenever the ListView asks
		// for the count.
		return fragment.activity.technicians.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.activity.technicians.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the shared list changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Techincian t = fragment.activity.technicians.get(position);
		View view = convertView;
		ChoseTechnicianViewHolder holder = null;
		if (convertView == null) {
			holder = new ChoseTechnicianViewHolder(this);
			// Inflating with a null parent drops the layout params of the item layout's root view.
			view = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.technicain_lv_item, null);
			holder.avatarView = (CircleImageView) view.findViewById(R.id.head_show);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.orderCountView = (TextView) view.findViewById(R.id.order_count);
			holder.starsLayout = (LinearLayout) view.findViewById(R.id.level_stars_ll);
			holder.distanceView = (TextView) view.findViewById(R.id.distance);
			holder.bookButton = (Button) view.findViewById(R.id.book_btn);
			// The book button is always hidden in this list.
			holder.bookButton.setVisibility(View.GONE);
			view.setTag(holder);
		} else {
			holder = (ChoseTechnicianViewHolder) view.getTag();
		}
		// Uses the app-wide loader with options that cache in memory and on disk, so a recycled
		// row's avatar is replaced each time it is bound.
		fragment.activity.app.imageLoader.displayImage(t.getHeadShow(), holder.avatarView, fragment.activity.app.imageOptions);
		// Avatar clicks go to the activity, which acts as the View.OnClickListener.
		holder.avatarView.setOnClickListener(fragment.activity);
		holder.nameView.setText(t.getName());
		holder.orderCountView.setText("已接"+t.getOrderCount()+"单");
		// Distance is shown as given, e.g. 350 shows "350m".
		holder.distanceView.setText(t.getDistance()+"m");
		// Level must be a numeric string or Integer.valueOf throws; e.g. "3" fills the first three
		// stars and empties the rest.
		int starCount  = Integer.valueOf(t.getLevel());
		// The loop covers every child of level_stars_ll. With five stars, a level of 7 fills all
		// five and a level of 0 or below fills none.
		for(int i=0;i<holder.starsLayout.getChildCount();i++){
			ImageView star = (ImageView) holder.starsLayout.getChildAt(i);
			if(i<starCount){
				star.setImageResource(R.drawable.star_full);
			}else{
				star.setImageResource(R.drawable.star_empty);
			}
		}
		return view;
	}

}
