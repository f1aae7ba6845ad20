/*
 * Technician detail screen. It is a RefreshListView whose header shows the technician's photo,
 * order count, good ratio, level stars, up to five work photos and the chosen service, with paged
 * comments below. The "technician" and "from" extras, read in onCreate, decide the behaviour. Each
 * of three known source pages wires the book button, and two of them also load the supported
 * services and offer booking through a bottom time-picker popup. LoadCommentsTask,
 * LoadSupportServicesTask and LoadScheduleTask do the loading, each guarded so only one of its
 * kind runs at a time. They and the helper listeners are handed this activity, whose
 * package-private fields they can reach.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.CircleImageView;
import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Service;
import com.jalnovel.qiyimuzu.entity.Techincian;
import com.jalnovel.qiyimuzu.entity.TechnicianComment;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;
import com.jalnovel.qiyimuzu.ui.LoadMoreListener;
import com.jalnovel.qiyimuzu.ui.RefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 美疗师详情页面
 *
 */
public class TechnicianDetailActivity extends BaseActivity implements OnClickListener, LoadMoreListener{
	final String tag = "TechnicianDetailActivity";
	/**
	 * Backing list of comments, package-private so the adapter and tasks built with this activity
	 * can reach it.
	 */
	ArrayList<TechnicianComment> list = new ArrayList<TechnicianComment>();
	
	RefreshListView listView;
	CommentAdapter adapter;
	/**
	 * Overwritten in onCreate with the "from" extra, which is null when the extra is missing;
	 * initContent and onClick call equals on it, so that extra is required.
	 */
	String fromPage = "";
	int pageIndex = 1;
	
	Techincian technician;
	/**
	 * True only for the RecommendTechnicianFragment and TechnicianListFragment sources, the same
	 * two that load the service list on start.
	 */
	boolean isBookable = false;
	LoadCommentsTask commentsTask;
	
	//detail header view
	TextView projectNameView;
	TextView projectPriceView;

	//popup window
	PopupWindow popupWindow;
	WindowManager.LayoutParams windowParams;
	TextView afterView,beforeView;
	
	//时间选择
	TextView dateView;
	ArrayList<TextView> timeViews;
	
	/**
	 * Three day labels; selectedDay is reset to 0, the first label, each time the time picker is
	 * built.
	 */
	String[] dayLabels = new String[]{"今天","明天","后天"};
	int selectedDay = 0;
	/**
	 * -1 means no time slot chosen; real slot values match the 0 to 23 tags set on timeViews.
	 */
	int selectedTimeIndex = -1;
	int previousTimeIndex = -1;
	
	String selectedDate;
	JSONArray scheduleArray;
	
	/**
	 * One listener is shared by all five work photos, which carry their position 0 to 4 as tag;
	 * the other is shared by the day arrows, the 24 time slots and the popup's OK and cancel
	 * buttons.
	 */
	private OnClickListener photoClickListener = new WorkPhotoClickListener(this);
	private OnClickListener timeClickListener = new TimeSlotClickListener(this);

	LoadSupportServicesTask serviceLoadTask;
	Service service;
	
	LoadScheduleTask scheduleTask;

	@Override
	protected void initContent(RelativeLayout rlLayout) {
		setContentLayout(R.layout.activity_technician_detail);
		listView = (RefreshListView)findViewById(R.id.teachnician_detail_rlv);
		
		View headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.technician_detail_hv, null);
		CircleImageView headView = (CircleImageView) headerView.findViewById(R.id.head_show);
		// technician must already be set from the intent extra, since the whole header is filled
		// from it here.
		app.imageLoader.displayImage(technician.getHeadShow(), headView, app.imageOptions);
		TextView techName = (TextView)headerView.findViewById(R.id.name);
		techName.setText(technician.getName());
		TextView techOrderCount = (TextView)headerView.findViewById(R.id.order_count);
		techOrderCount.setText("已接"+technician.getOrderCount()+"单  好评率:"+technician.getGoodRatio()+"%");
		LinearLayout myLevelStarLayout = (LinearLayout)headerView.findViewById(R.id.level_stars_ll);
		// The level is converted with Integer.valueOf, so a non-numeric level throws
		// NumberFormatException. With five star children and level 3, stars 0 to 2 are full and 3
		// to 4 empty; a level of 0 or below leaves all empty.
		int level = Integer.valueOf(technician.getLevel());
		for (int i = 0; i < myLevelStarLayout.getChildCount(); i++) {
			ImageView starView = (ImageView)myLevelStarLayout.getChildAt(i);
			if(i < level){
				starView.setImageResource(R.drawable.star_full);
			}else{
				starView.setImageResource(R.drawable.star_empty);
			}
		}
		Button bookBtn = (Button)headerView.findViewById(R.id.book_btn);
		ImageView workPhoto1 = (ImageView)headerView.findViewById(R.id.technician_detail_image1);
		ImageView workPhoto2 = (ImageView)headerView.findViewById(R.id.technician_detail_image2);
		ImageView workPhoto3 = (ImageView)headerView.findViewById(R.id.technician_detail_image3);
		ImageView workPhoto4 = (ImageView)headerView.findViewById(R.id.technician_detail_image4);
		ImageView workPhoto5 = (ImageView)headerView.findViewById(R.id.technician_detail_image5);
		// The five fixed photo slots, kept in order so each slot's list index can become its tag.
		ArrayList photos = new ArrayList();
		photos.add(workPhoto1);
		photos.add(workPhoto2);
		photos.add(workPhoto3);
		photos.add(workPhoto4);
		photos.add(workPhoto5);
		
		for (int i = 0; i < photos.size(); i++) {
			((ImageView) photos.get(i)).setTag(i);
			((ImageView) photos.get(i)).setOnClickListener(photoClickListener);
		}
		
		// Slots past the technician's photo count are hidden, e.g. two photos fill slots 0 and 1
		// and set slots 2 to 4 to GONE; more than five photos show only the first five.
		for (int i = 0; i < photos.size(); i++) {
			if(i < technician.getWorkPhotos().size()){
				app.imageLoader.displayImage(technician.getWorkPhotos().get(i), (ImageView)photos.get(i), app.imageOptions);
			}else{
				((ImageView)photos.get(i)).setVisibility(View.GONE);
			}
		}

		RelativeLayout choseServiceLayout = (RelativeLayout)headerView.findViewById(R.id.chose_service_rl);
		TextView moreServiceBtn = (TextView) headerView.findViewById(R.id.teachnician_detail_more_service);
		moreServiceBtn.setOnClickListener(this);
		projectNameView = (TextView) headerView.findViewById(R.id.technician_detail_project_name);
		projectPriceView = (TextView) headerView.findViewById(R.id.technician_detail_project_price);
		
		// The header goes in before the adapter is set, and the load-more listener is registered
		// so scrolling to the end requests the next comment page.
		listView.addHeaderChild(headerView);
		adapter = new CommentAdapter(this);
		listView.setAdapter(adapter);
		listView.setonLoadMoreListener(this);
		
		// Any other source, including an unknown one, leaves the book button without a listener
		// and isBookable false.
		if(fromPage.equals("RecommendTechnicianFragment")){
			//从推荐美疗师出发,预约按钮,可更换其他服务,弹出popupwindow,选择时间
			bookBtn.setOnClickListener(this);
			isBookable = true;
			loadServiceList();
		}else if(fromPage.equals("ServiceTechnicianListFragment")){
			//从服务美疗师列表出发,预约按钮,无法更换其他服务，退出页面返回服务表
			choseServiceLayout.setVisibility(View.GONE);
			bookBtn.setOnClickListener(this);
		}else if(fromPage.equals("TechnicianListFragment")){
			//从美疗师列表出发，预约按钮，可更换其他服务，弹出popupwindow,
			bookBtn.setOnClickListener(this);
			isBookable = true;
			loadServiceList();
		}
		
		// Keeps the window's attribute object so showPopup can change its alpha and reapply it.
		windowParams = TechnicianDetailActivity.this.getWindow().getAttributes();
		View pView = LayoutInflater.from(this).inflate(R.layout.pop_window_base, null);
		// Popup spans the full width and wraps its height; its pop_window_base content has a
		// content_contain area that the book click refills.
		popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(pView);
		// A focusable popup with a non-null background closes on back or on a touch outside it,
		// which then reaches TechnicianPopupDismissListener.
		popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.anim_pop_bottom);
        ColorDrawable systemDrawable = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(systemDrawable);
        popupWindow.setOnDismissListener(new TechnicianPopupDismissListener(this));
        // The first comment page is requested as soon as the screen is built, through the same
        // guarded path as load-more.
        onLoadMore();
	}

	@Override
	protected void initTitleBar(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		title.setText("人员详情");
		titleBar.setCenterView(title);

		View leftView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(leftView);
		
		titleBar.setOnTitleListener(new TechnicianDetailBackListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both extras are read before super.onCreate; initContent dereferences technician and
		// fromPage, so they must be set before it runs.
		technician = (Techincian)getIntent().getSerializableExtra("technician");
		fromPage = getIntent().getStringExtra("from");
		super.onCreate(savedInstanceState);
	}

	/**
	 * A new task is made only when there is none or the last one is not RUNNING. A request during
	 * a running load is dropped, not queued, and each AsyncTask can execute only once, hence a
	 * fresh instance.
	 */
	private void loadComments(){
		if(commentsTask == null || commentsTask.getStatus() != Status.RUNNING){
			commentsTask = new LoadCommentsTask(this);
			commentsTask.execute(new String[0]);
		}
	}
	
	@Override
	public void onLoadMore() {
		loadComments();
	}
	
	/**
	 * Dims the whole activity window to 70% opacity and anchors the popup to the bottom of
	 * getParentView(), full width.
	 */
	public void showPopup(){
	    windowParams.alpha = 0.7f;
	    TechnicianDetailActivity.this.getWindow().setAttributes(windowParams);
	    popupWindow.showAtLocation(getParentView(), Gravity.BOTTOM, 0, 0);
	}
	
	public void hidePopup(){
		popupWindow.dismiss();
	}
	
	/**
	 * Same single-run guard as loadComments; the more-service link and both bookable sources use
	 * it.
	 */
	private void loadServiceList(){
		if(serviceLoadTask == null || serviceLoadTask.getStatus() != Status.RUNNING){
			serviceLoadTask = new LoadSupportServicesTask(this);
			serviceLoadTask.execute(new String[0]);
		}
	}

	/**
	 * Same single-run guard; the technician id is the task's only parameter.
	 */
	private void loadSchedule(String techId){
		if(scheduleTask == null || scheduleTask.getStatus() != Status.RUNNING){
			scheduleTask = new LoadScheduleTask(this);
			scheduleTask.execute(new String[]{techId});
		}
	}
	
	/**
	 * Request code 10001 closes this screen whether the result was OK or cancelled; other request
	 * codes and result codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			if(requestCode == 10001){
				finish();
			}
		}else if(resultCode == RESULT_CANCELED){
			if(requestCode == 10001){
				finish();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.teachnician_detail_more_service:
			loadServiceList();
			break;
		case R.id.book_btn:
			// From the service technician list, the chosen technician is returned to the caller as
			// RESULT_OK data and the screen closes, so no popup is built.
			if(fromPage.equals("ServiceTechnicianListFragment")){
				Intent data = new Intent();
				data.putExtra("technician", technician);
				setResult(RESULT_OK, data);
				finish();
			}else if(fromPage.equals("TechnicianListFragment")){
				//加载popup布局文件
				View popView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.time_select_view, null);
				// Each click inflates a fresh time_select_view and swaps it into content_contain
				// after clearing it, so dateView, the day arrows and timeViews always point at the
				// newest picker.
				View pView = popupWindow.getContentView();
				LinearLayout content = (LinearLayout) pView.findViewById(R.id.content_contain);
				content.removeAllViews();
				content.addView(popView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				//before and after time btn
				beforeView = (TextView) popView.findViewById(R.id.before);
				beforeView.setOnClickListener(timeClickListener);
				afterView = (TextView) popView.findViewById(R.id.after);
				afterView.setOnClickListener(timeClickListener);
				
				//date view
				dateView = (TextView) popView.findViewById(R.id.date);
				
				//time slot
				TextView time0 = (TextView) popView.findViewById(R.id.time0);
				// The 24 slot views are looked up one by one; their order in timeViews fixes each
				// slot's tag index.
				TextView time1 = (TextView) popView.findViewById(R.id.time1);
				TextView time2 = (TextView) popView.findViewById(R.id.time2);
				TextView time3 = (TextView) popView.findViewById(R.id.time3);
				TextView time4 = (TextView) popView.findViewById(R.id.time4);
				TextView time5 = (TextView) popView.findViewById(R.id.time5);
				TextView time6 = (TextView) popView.findViewById(R.id.time6);
				TextView time7 = (TextView) popView.findViewById(R.id.time7);
				TextView time8 = (TextView) popView.findViewById(R.id.time8);
				TextView time9 = (TextView) popView.findViewById(R.id.time9);
				TextView time10 = (TextView) popView.findViewById(R.id.time10);
				TextView time11 = (TextView) popView.findViewById(R.id.time11);
				TextView time12 = (TextView) popView.findViewById(R.id.time12);
				TextView time13 = (TextView) popView.findViewById(R.id.time13);
				TextView time14 = (TextView) popView.findViewById(R.id.time14);
				TextView time15 = (TextView) popView.findViewById(R.id.time15);
				TextView time16 = (TextView) popView.findViewById(R.id.time16);
				TextView time17 = (TextView) popView.findViewById(R.id.time17);
				TextView time18 = (TextView) popView.findViewById(R.id.time18);
				TextView time19 = (TextView) popView.findViewById(R.id.time19);
				TextView time20 = (TextView) popView.findViewById(R.id.time20);
				TextView time21 = (TextView) popView.findViewById(R.id.time21);
				TextView time22 = (TextView) popView.findViewById(R.id.time22);
				TextView time23 = (TextView) popView.findViewById(R.id.time23);
				
                // Index i in this list is also slot i's tag, e.g. time5 gets tag 5, which is the
                // scale selectedTimeIndex uses.
                timeViews = new ArrayList<TextView>();
                timeViews.add(time0);
                timeViews.add(time1);
                timeViews.add(time2);
                timeViews.add(time3);
                timeViews.add(time4);
                timeViews.add(time5);
                timeViews.add(time6);
                timeViews.add(time7);
                timeViews.add(time8);
                timeViews.add(time9);
                timeViews.add(time10);
                timeViews.add(time11);
                timeViews.add(time12);
                timeViews.add(time13);
                timeViews.add(time14);
                timeViews.add(time15);
                timeViews.add(time16);
                timeViews.add(time17);
                timeViews.add(time18);
                timeViews.add(time19);
                timeViews.add(time20);
                timeViews.add(time21);
                timeViews.add(time22);
                timeViews.add(time23);
                
                for (int i = 0; i < timeViews.size(); i++) {
                	timeViews.get(i).setOnClickListener(timeClickListener);
                	timeViews.get(i).setTag(i);
                }
				//ok cancel
				Button okBtn = (Button) pView.findViewById(R.id.pop_ok);
				// OK and cancel sit in the popup's base layout, not in the inflated picker, so
				// they are looked up in pView.
				okBtn.setOnClickListener(timeClickListener);
				Button cancelBtn = (Button) pView.findViewById(R.id.pop_cancle);
				cancelBtn.setOnClickListener(timeClickListener);
				
				// Starts on the first day and requests the technician's schedule; this branch does
				// not call showPopup itself.
				selectedDay = 0;
				loadSchedule(technician.getId());
			}else if(fromPage.equals("RecommendTechnicianFragment")){
				//加载popup布局文件
				View popView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.time_select_view, null);
				// Same picker setup as the TechnicianListFragment branch; a change to one must be
				// made in both.
				View pView = popupWindow.getContentView();
				LinearLayout content = (LinearLayout) pView.findViewById(R.id.content_contain);
				content.removeAllViews();
				content.addView(popView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				//before and after time btn
				beforeView = (TextView) popView.findViewById(R.id.before);
				beforeView.setOnClickListener(timeClickListener);
				afterView = (TextView) popView.findViewById(R.id.after);
				afterView.setOnClickListener(timeClickListener);
				
				//date view
				dateView = (TextView) popView.findViewById(R.id.date);
				
				//time slot
				TextView time0 = (TextView) popView.findViewById(R.id.time0);
				TextView time1 = (TextView) popView.findViewById(R.id.time1);
				TextView time2 = (TextView) popView.findViewById(R.id.time2);
				TextView time3 = (TextView) popView.findViewById(R.id.time3);
				TextView time4 = (TextView) popView.findViewById(R.id.time4);
				TextView time5 = (TextView) popView.findViewById(R.id.time5);
				TextView time6 = (TextView) popView.findViewById(R.id.time6);
				TextView time7 = (TextView) popView.findViewById(R.id.time7);
				TextView time8 = (TextView) popView.findViewById(R.id.time8);
				TextView time9 = (TextView) popView.findViewById(R.id.time9);
				TextView time10 = (TextView) popView.findViewById(R.id.time10);
				TextView time11 = (TextView) popView.findViewById(R.id.time11);
				TextView time12 = (TextView) popView.findViewById(R.id.time12);
				TextView time13 = (TextView) popView.findViewById(R.id.time13);
				TextView time14 = (TextView) popView.findViewById(R.id.time14);
				TextView time15 = (TextView) popView.findViewById(R.id.time15);
				TextView time16 = (TextView) popView.findViewById(R.id.time16);
				TextView time17 = (TextView) popView.findViewById(R.id.time17);
				TextView time18 = (TextView) popView.findViewById(R.id.time18);
				TextView time19 = (TextView) popView.findViewById(R.id.time19);
				TextView time20 = (TextView) popView.findViewById(R.id.time20);
				TextView time21 = (TextView) popView.findViewById(R.id.time21);
				TextView time22 = (TextView) popView.findViewById(R.id.time22);
				TextView time23 = (TextView) popView.findViewById(R.id.time23);
				
                timeViews = new ArrayList<TextView>();
                timeViews.add(time0);
                timeViews.add(time1);
                timeViews.add(time2);
                timeViews.add(time3);
                timeViews.add(time4);
                timeViews.add(time5);
                timeViews.add(time6);
                timeViews.add(time7);
                timeViews.add(time8);
                timeViews.add(time9);
                timeViews.add(time10);
                timeViews.add(time11);
                timeViews.add(time12);
                timeViews.add(time13);
                timeViews.add(time14);
                timeViews.add(time15);
                timeViews.add(time16);
                timeViews.add(time17);
                timeViews.add(time18);
                timeViews.add(time19);
                timeViews.add(time20);
                timeViews.add(time21);
                timeViews.add(time22);
                timeViews.add(time23);
                
                for (int i = 0; i < timeViews.size(); i++) {
                	timeViews.get(i).setOnClickListener(timeClickListener);
                	timeViews.get(i).setTag(i);
                }
				//ok cancel
				Button okBtn = (Button) pView.findViewById(R.id.pop_ok);
				okBtn.setOnClickListener(timeClickListener);
				Button cancelBtn = (Button) pView.findViewById(R.id.pop_cancle);
				cancelBtn.setOnClickListener(timeClickListener);
				
				// Resets to the first day and requests the schedule; selectedTimeIndex is not
				// reset here, as in the other branch.
				selectedDay = 0;
				loadSchedule(technician.getId());
			}
			
			break;
		}
	}
}
