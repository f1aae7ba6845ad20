/*
 * Dialog button handler that opens a stored address in whichever installed app handles ACTION_VIEW
 * for it, launched from the personal center activity.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 对话框按钮——用外部应用打开指定地址
 * 
 */
class BrowserOpenListener implements DialogInterface.OnClickListener
{
	/**
	 * @param path
	 *            要打开的地址
	 */
	BrowserOpenListener(PersonalCenterActivity activity,String path)
	{
		this.activity=activity;
		this.path = path;
	}

	private final String path;
	final PersonalCenterActivity activity;
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			Uri uri = Uri.parse(path);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			// startActivity throws ActivityNotFoundException when no app matches the parsed URI,
			// and the catch turns that into a short toast.
			activity.startActivity(it);
		} catch (ActivityNotFoundException e)
		{
			Toast.makeText(activity.getApplicationContext(), "手机内没有用于此操作的应用.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
