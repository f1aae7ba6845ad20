/*
 * Adapter that draws rows for the recommended service list straight from the fragment's services
 * field, so replacing that list and calling notifyDataSetChanged is all a refresh needs. Each row
 * shows the main photo through the app's image loader, plus the service name and summary.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Service;

/**
 * 推荐服务列表适配器
 * 
 */
class ServiceListAdapter extends BaseAdapter
{
	final RecommendServiceFragment fragment;
	
	ServiceListAdapter(RecommendServiceFragment fragment){
		this.fragment=fragment;
	}

	public int getCount()
	{
		return fragment.services.size();
	}

	public Object getItem(int position)
	{
		return fragment.services.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		Service s = (Service) fragment.services.get(position);
		View v = convertView;
		// A row is inflated only when no recycled view is offered; a reused row has its views
		// looked up again and overwritten.
		if (convertView == null)
		{
			v = LayoutInflater.from(fragment.activity).inflate(
					R.layout.recommend_service_lv_item, null);
		}

		ImageView mainPhoto = (ImageView) v
				.findViewById(R.id.service_main_photo);
		TextView name = (TextView) v.findViewById(R.id.service_title);
		TextView summary = (TextView) v.findViewById(R.id.service_summary);

		fragment.activity.app.imageLoader.displayImage(s.getMainPhoto(), mainPhoto,
				fragment.activity.app.imageOptions);
		name.setText(s.getName());
		summary.setText(s.getSummary());

		return v;
	}

}
