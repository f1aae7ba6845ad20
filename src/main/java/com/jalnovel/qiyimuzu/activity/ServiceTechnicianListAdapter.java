/*
 * Lists technicians by reading fragment.activity.technicians directly, so it holds no list of its
 * own. Each row caches its views in an ItemViewHolder stored as the row's tag. Every getView call
 * rebinds the avatar, name, order count, distance, level stars and click listeners, because a
 * recycled row may have shown a different technician before.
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

class ServiceTechnicianListAdapter extends BaseAdapter {

	final ServiceTechnicianListFragment fragment;

	ServiceTechnicianListAdapter(final ServiceTechnicianListFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public int getCount() {
		// Reflects the list at call time, so the adapter must be notified whenever that list
		// changes.
		return fragment.activity.technicians.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.activity.technicians.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Techincian item = (Techincian) fragment.activity.technicians
				.get(position);

		ItemViewHolder holder = null;
		// A new row is inflated only when there is nothing to recycle, and its looked-up views are
		// cached in the tag.
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.technicain_lv_item, null);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.head_show);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.order_count);
			holder.starsLayout = (LinearLayout) convertView
					.findViewById(R.id.level_stars_ll);
			
			holder.contentView = (TextView) convertView.findViewById(R.id.distance);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.book_btn);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		// The image loader fills the avatar from the head-show URL using the app's shared options.
		fragment.activity.app.imageLoader.displayImage(item.getHeadShow(),
				holder.avatarView, fragment.activity.app.imageOptions);
		// Listeners are replaced on every bind, so a recycled row never keeps the listener of its
		// previous item.
		holder.avatarView.setOnClickListener(new TechnicianAvatarClickListener(this));
		holder.nameView.setText(item.getName());
		holder.timeView.setText("已接"+item.getOrderCount()+"单");
		// For example, a distance of "350" is shown as "350m".
		holder.contentView.setText(item.getDistance()+"m");

		// The level must be a decimal integer string; otherwise Integer.valueOf throws.
		int level = Integer.valueOf(item.getLevel());
		// 等级（用星星数递色表示）
		for (int i = 0; i < holder.starsLayout.getChildCount();i++) {
			ImageView star = (ImageView) holder.starsLayout.getChildAt(i);
			// For example, level 3 across five star views gives three full stars and two empty
			// ones. A level of zero or less leaves every star empty.
			if (i < level) {
				star.setImageResource(R.drawable.star_full);
			} else {
				star.setImageResource(R.drawable.star_empty);
			}
		}

		// Bound to this row's technician, so a tap books the item shown.
		holder.actionButton.setOnClickListener(new TechnicianSelectListener(this,item));

		
		return convertView;

	}

}
