/*
 * On a click, opens ZoomImagePageActivity on one of the technician's work photos: the clicked
 * view's Integer tag is passed as "position" along with the full list of photo URLs, so the viewer
 * starts at that photo and can page through all of them.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.Intent;
import android.view.View;

class WorkPhotoClickListener implements View.OnClickListener{
	final TechnicianDetailActivity activity;
	WorkPhotoClickListener(TechnicianDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		int index = (Integer) v.getTag();
		
		Intent i = new Intent(activity,ZoomImagePageActivity.class);
		i.putExtra("imageUrls", activity.technician.getWorkPhotos());
		i.putExtra("position", index);
		activity.startActivity(i);
	}
}
