/*
 * Builds rows for the recommended technician list from the fragment's technicians field, caching
 * each row's child views in a TechnicianViewHolder stored as the view tag. Each bind loads the
 * head image through the app's image loader, sets the name and order count, and fills the level
 * stars. Distance and the book button are hidden when the row is first built.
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
 * 技师推荐列表适配器
 * 
 */
class TechnicianListAdapter extends BaseAdapter
{
	final RecommendTechnicianFragment fragment;

	TechnicianListAdapter(RecommendTechnicianFragment fragment)
	{
		this.fragment = fragment;
	}

	public int getCount()
	{
		return fragment.technicians.size();
	}

	public Object getItem(int position)
	{
		return fragment.technicians.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		TechnicianViewHolder holder;
		Techincian t = (Techincian) fragment.technicians.get(position);
		View v = convertView;
		if (convertView == null)
		{
			LayoutInflater.from(fragment.activity).inflate(
					R.layout.technicain_lv_item, null);
			holder = new TechnicianViewHolder(this);

			v = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.technicain_lv_item, null);
			holder.headView = (CircleImageView) v.findViewById(R.id.head_show);
			holder.nameView = (TextView) v.findViewById(R.id.name);
			holder.orderCountView = (TextView) v.findViewById(R.id.order_count);
			holder.levelStarsLayout = (LinearLayout) v
					.findViewById(R.id.level_stars_ll);
			holder.distanceView = (TextView) v.findViewById(R.id.distance);
			// These views are hidden only at inflation, and getView never shows them again, so
			// reused rows stay hidden too.
			holder.distanceView.setVisibility(View.GONE);
			holder.bookButton = (Button) v.findViewById(R.id.book_btn);
			holder.bookButton.setVisibility(View.GONE);
			v.setTag(holder);
		} else
		{
			holder = (TechnicianViewHolder) v.getTag();
		}

		fragment.activity.app.imageLoader.displayImage(t.getHeadShow(),
				holder.headView, fragment.activity.app.imageOptions);
		// A fresh listener is attached on every bind, replacing the previous one on a reused view.
		holder.headView.setOnClickListener(new TechnicianHeadClickListener(this));
		holder.nameView.setText(t.getName());
		holder.orderCountView.setText("已接" + t.getOrderCount() + "单");

		// 按技师等级显示实心或空心星星
		for (int i = 0, level = Integer.valueOf(t.getLevel()); i < holder.levelStarsLayout
				.getChildCount(); i++)
		{
			ImageView children = (ImageView) holder.levelStarsLayout
					.getChildAt(i);
			if (i < level)
			{
				children.setImageResource(R.drawable.star_full);
			} else
			{
				children.setImageResource(R.drawable.star_empty);
			}
		}
		return v;
	}
}
