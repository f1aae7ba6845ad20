/*
 * Click handler attached to each technician row's head image; its onClick does nothing.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class TechnicianHeadClickListener implements View.OnClickListener
{

	final TechnicianListAdapter adapter;
	
	TechnicianHeadClickListener(TechnicianListAdapter adapter){
		this.adapter=adapter;
	}
	
	public void onClick(View v)
	{
		// 头像点击暂不处理
	}

}
