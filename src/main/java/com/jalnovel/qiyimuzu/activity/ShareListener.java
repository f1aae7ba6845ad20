/*
 * Reports a Umeng social share with toasts on the personal center activity, one when sharing
 * starts and one when it completes. Status 200 counts as success. Any other code is shown in
 * brackets.
 */
package com.jalnovel.qiyimuzu.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareListener implements SnsPostListener {

	final PersonalCenterActivity owner;
	
	ShareListener(PersonalCenterActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
		if (stCode == 200) {
            Toast.makeText(owner, "分享成功.", Toast.LENGTH_SHORT).show();
        } else {
            String eMsg = "";
            // Only -101 gets extra text, giving "分享失败[-101] 没有授权". Any other failure, for example
            // 500, shows just "分享失败[500] ".
            if (stCode == -101) {
                eMsg = "没有授权";
            }
            Toast.makeText(owner, "分享失败[" + stCode + "] " +
                    eMsg, Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	public void onStart() {
		Toast.makeText(owner, "开始分享.", Toast.LENGTH_SHORT).show();
	}

}
