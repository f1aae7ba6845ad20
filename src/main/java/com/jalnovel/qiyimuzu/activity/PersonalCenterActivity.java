/*
 * Runs the personal center screen. initContent fills the nickname, phone and installed version,
 * and sends every row click to onClick, which also handles the share popup's items. Editing a
 * field opens an input dialog whose confirm calls onInputConfirmed, and that starts
 * UpdateProfileTask with only the edited value. The update row starts CheckUpdateTask, which can
 * come back through showUpdateDialog. Title-bar clicks go to PersonalButtonListener, and
 * showSharePopup builds and shows the share popup. The two task fields keep a second tap from
 * starting a request while one is already running.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 个人中心：修改昵称和手机号、检查更新、分享、我的积分、常用地址、关于我们、退出登录
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {

	TextView nameView;
	TextView phoneView;
	TextView updateView;
	/**
	 * Stays null if the package lookup in initContent fails, and the version label then keeps its
	 * layout text.
	 */
	PackageInfo packageInfo;
	Dialog inputDialog;
	InputMethodManager inputMethodManager;
	/**
	 * Captured once in initContent and changed in place by showSharePopup, so initContent must run
	 * before the popup can be shown.
	 */
	WindowManager.LayoutParams windowParams;
	PopupWindow sharePopup;
	UMSocialService shareService = new UMSocialService();
	/** 本次修改的昵称或手机号，另一个为空 */
	String nickName;
	String phoneNumber;
	/**
	 * Both tasks are kept so the next tap can check whether the previous one is still RUNNING.
	 */
	UpdateProfileTask updateTask;
	CheckUpdateTask checkTask;

	@Override
	protected void initContent(RelativeLayout container) {
		setContentLayout(R.layout.activity_personal_center);
		nameView = (TextView) findViewById(R.id.personal_nickname);
		phoneView = (TextView) findViewById(R.id.personal_phone);
		updateView = (TextView) findViewById(R.id.personal_update_tv);
		nameView.setText(app.user.getNickName());
		phoneView.setText(app.user.getPhone());
		// The app looks up its own package here, so the catch only logs the error and leaves the
		// version text unset.
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			updateView.setText("当前版本: " + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// All rows share this activity as their click listener, and onClick tells them apart by
		// view id.
		int[] rows = { R.id.personal_nickname_rl, R.id.personal_phone_rl,
				R.id.personal_point, R.id.personal_address, R.id.personal_update, R.id.personal_about,
				R.id.personal_logout };
		for (int row : rows) {
			findViewById(row).setOnClickListener(this);
		}
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		windowParams = getWindow().getAttributes();
	}

	@Override
	protected void initTitleBar(CustomTitleBar actionBar) {
		TextView titleTv = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview, null);
		titleTv.setText("个人中心");
		actionBar.setCenterView(titleTv);
		TextView shareTv = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_rl_textview, null);
		shareTv.setText("分享");
		// The share label sits in the left slot of the title bar instead of a back button.
		actionBar.setLeftView(shareTv);
		actionBar.setOnTitleListener(new PersonalButtonListener(this));
	}

	@Override
	public void onClick(View v) {
		// One switch serves both the rows wired in initContent and the popup items wired in
		// showSharePopup.
		switch (v.getId()) {
		case R.id.personal_nickname_rl:
			showInputDialog("修改昵称", 0);
			break;
		case R.id.personal_phone_rl:
			showInputDialog("修改手机号", 1);
			break;
		case R.id.personal_point:
			startActivity(new Intent(this, MyPointActivity.class));
			break;
		case R.id.personal_address:
			startActivity(new Intent(this, ServiceAddresActivity.class).putExtra("canDelte", true));
			break;
		case R.id.personal_update:
			// An AsyncTask instance can execute only once, so a fresh task is built whenever none
			// exists or the last one is no longer RUNNING.
			if (checkTask == null
					|| checkTask.getStatus() != AsyncTask.Status.RUNNING) {
				checkTask = new CheckUpdateTask(this);
				checkTask.execute();
			}
			break;
		case R.id.personal_about:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.personal_logout:
			// Only asks for confirmation; the logout itself is done by LogoutClickListener.
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出登录吗?")
					.setPositiveButton("确定", new LogoutClickListener(this))
					.setNegativeButton("取消", new PersonalDialogDismissListener(this))
					.create().show();
			break;
		case R.id.share_weixin:
			share(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.share_circle:
			share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.share_qq:
			share(SHARE_MEDIA.QQ);
			break;
		case R.id.share_sina:
			share(SHARE_MEDIA.SINA);
			break;
		case R.id.share_cancel:
			// The share items exist only inside the popup, so sharePopup is already built when
			// this case is reached.
			sharePopup.dismiss();
			break;
		default:
			break;
		}
	}

	/** index 0 修改昵称，1 修改手机号 */
	private void showInputDialog(String title, int index) {
		inputDialog = new Dialog(this);
		inputDialog.setTitle(title);
		inputDialog.setContentView(R.layout.dialog_input);
		EditText input = (EditText) inputDialog.findViewById(R.id.input_edit);
		inputDialog.findViewById(R.id.input_confirm).setOnClickListener(
				new InputConfirmListener(this, input, index));
		inputDialog.findViewById(R.id.input_cancel).setOnClickListener(
				new InputCancelListener(this, input));
		// The keyboard is requested once the dialog is actually visible, not before show().
		inputDialog.setOnShowListener(new ShowKeyboardListener(this, input));
		inputDialog.show();
	}

	/**
	 * Exactly one of the two fields ends up non-null. For example, index 1 with text "x" gives
	 * nickName null and phoneNumber "x", and execute receives (id, null, "x", null). While a task
	 * is running, the fields still change but no new request is sent.
	 */
	void onInputConfirmed(String text, int index) {
		nickName = index == 0 ? text : null;
		phoneNumber = index == 1 ? text : null;
		if (updateTask == null
				|| updateTask.getStatus() != AsyncTask.Status.RUNNING) {
			updateTask = new UpdateProfileTask(this);
			updateTask.execute(app.user.getId(), nickName, phoneNumber, null);
		}
	}

	void showUpdateDialog(String name, String path, String date, String desc) {
		// The title appends the version name, and the message is the date and description on
		// separate lines. "更新" opens the given path through BrowserOpenListener.
		new AlertDialog.Builder(this).setTitle("发现新版本 " + name)
				.setMessage(date + "\n" + desc)
				.setPositiveButton("更新", new BrowserOpenListener(this, path))
				.setNegativeButton("取消", new PersonalDialogDismissListener(this))
				.create().show();
	}

	void showSharePopup() {
		// The popup and its listeners are built on the first call only; later calls reuse them.
		if (sharePopup == null) {
			View content = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
			int[] items = { R.id.share_weixin, R.id.share_circle, R.id.share_qq,
					R.id.share_sina, R.id.share_cancel };
			for (int item : items) {
				content.findViewById(item).setOnClickListener(this);
			}
			sharePopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			sharePopup.setFocusable(true);
			sharePopup.setAnimationStyle(R.style.anim_pop_bottom);
			sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			sharePopup.setOnDismissListener(new PersonalPopupDismissListener(this));
		}
		// Dims the activity window to 70% opacity while the popup shows. setAttributes is needed
		// for the change to take effect.
		windowParams.alpha = 0.7f;
		getWindow().setAttributes(windowParams);
		sharePopup.showAtLocation(getParentView(), Gravity.BOTTOM, 0, 0);
	}

	private void share(SHARE_MEDIA platform) {
		// Closes the popup before posting; the shared content is always the app name string.
		sharePopup.dismiss();
		shareService.setShareContent(getString(R.string.app_name));
		shareService.postShare(this, platform, new ShareListener(this));
	}
}
