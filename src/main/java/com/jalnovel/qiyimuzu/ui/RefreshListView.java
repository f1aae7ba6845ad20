/*
 * ListView with a pull-down refresh header and a load-more footer, both inflated and attached in
 * initViews. The header is hidden by a negative top padding equal to its content height.
 * onTouchEvent moves headerState through DONE, PULL_To_REFRESH, RELEASE_To_REFRESH and REFRESHING,
 * and updateHeaderState applies each state's look, calling the refresh listener on REFRESHING.
 * onScrollStateChanged starts a load when the list stops with the footer in view. The owner
 * reports completion through finishLoading, resetFooter or the footer text setters, which clear
 * isLoading and set noMoreData.
 */
package com.jalnovel.qiyimuzu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.R;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	private final static int RELEASE_To_REFRESH = 0; //松开刷新
	private final static int PULL_To_REFRESH = 1; //下拉刷新
	private final static int REFRESHING = 2; //正在刷新
	private final static int DONE = 3; //刷新完毕
	private final static int LOADING = 4; //加载中

	// 页码
	private int pageOffset = 0;

	// 起始页码
	private int startPage = 1;

	//默认分页阀值(即当前页数据小于这个数,则代表数据加载完毕)
	private int pageThreshold = 20;// 默认每页20条

	//头部区域的高
	private int headerHeight;

	/**
	 * 整个页脚
	 */
	private LinearLayout footerView;

	/**
	 * 正在加载的小动画
	 */
	private ProgressBar footerProgress;

	/**
	 * 页脚文本
	 */
	private TextView footerText;

	/**
	 * Y of the touch where the current pull began; every pull distance is measured from it.
	 */
	private int startY;

	int headerOffset = 0;

	//第一个Item
	private int firstVisibleItem;

	private boolean refreshEnabled;// 是否开启了刷新
	/**
	 * Set on the PULL to RELEASE change so that going back to PULL plays the reverse arrow
	 * rotation once.
	 */
	private boolean isBack;
	private boolean loadMoreEnabled;// 是否开启了加载更多

	private LinearLayout headerView;
	private TextView headerTips;
	private TextView headerLastUpdated;

	private ImageView headerArrow;
	private ProgressBar headerProgress;

	private int headerState;
	private RotateAnimation pullDownAnim;
	private RotateAnimation pullUpAnim;
	
	/**
	 * While true, scrolling to the footer starts no load.
	 */
	private boolean noMoreData = false;

	/**
	 * 这是头部容器
	 */
	private RelativeLayout headerContent;

	//刷新监听器
	private RefreshListener refreshListener;
     //加载更多监听器
	private LoadMoreListener loadMoreListener;
	private int lastVisibleItem;
	/**
	 * True from a trigger until finishLoading or resetFooter, which keeps one idle scroll from
	 * starting a second load.
	 */
	private boolean isLoading;

	public RefreshListView(Context context) {
		super(context);
		initViews(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	// 初始化
	private void initViews(Context context) {
		// 加载头部
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.refresh_listview_header, null);
		headerArrow = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		headerArrow.setMinimumWidth(70);
		headerArrow.setMinimumHeight(50);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		headerTips = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		headerLastUpdated = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		headerContent = (RelativeLayout) headerView.findViewById(R.id.head_contentLayout);

		/**
		 * 因为LinearLayout的高度是定不下来的,所以我这里要拿内容区域的高度
		 */
		measureLayout(headerView);

		// Measured from headerContent, not the whole header, and not recomputed when
		// addHeaderChild adds views.
		headerHeight = headerContent.getMeasuredHeight();
		headerTop = headerView.getTop();

		// A top padding of minus the height pushes the header content fully above the list; later
		// padding values slide it back into view.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// Passing false keeps the header row from being selectable; the footer is added the same
		// way.
		addHeaderView(headerView, null, false);

		// 内部动画
		pullDownAnim = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		pullDownAnim.setInterpolator(new LinearInterpolator());
		pullDownAnim.setDuration(250);
		// fillAfter keeps the arrow at its end angle instead of snapping back.
		pullDownAnim.setFillAfter(true);

		pullUpAnim = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		pullUpAnim.setInterpolator(new LinearInterpolator());
		pullUpAnim.setDuration(200);
		pullUpAnim.setFillAfter(true);

		// footer
		footerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.refresh_listview_footer, null);

		footerProgress = (ProgressBar) footerView.findViewById(R.id.foot_progressBar);
		footerText = (TextView) footerView.findViewById(R.id.footer_textView);

		addFooterView(footerView, null, false);
		footerView.setOnClickListener(new FooterClickListener(this));

		// Both features stay off until their listeners are set.
		headerState = DONE;// 初始化为完毕
		refreshEnabled = false;
		loadMoreEnabled = false;
		isLoading = false;
	}

	/**
	 * 测量Layout的时候是需要LayoutParams的
	 * 
	 * @param layout
	 */
	private void measureLayout(LinearLayout layout) {
		ViewGroup.LayoutParams p = layout.getLayoutParams();
		// The header was inflated without a parent, so it has no params; the default gives
		// MATCH_PARENT width and WRAP_CONTENT height.
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			// With no positive pixel height, the height spec is unspecified, so the layout reports
			// its content's natural height.
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		layout.measure(childWidthSpec, childHeightSpec);
	}

	private void triggerRefresh() {
		if(refreshListener!=null){
		// isLoading is set only when a listener exists, so a missing listener cannot block later
		// loads.
		isLoading = true;
			refreshListener.onRefresh();
		}
	}

	/**
	 * 这里四个状态!
	 * 
	 * @param state
	 */
	final void setFooterState(int state) {
		// 0 means clickable prompt, 1 loading, 2 no more data, 3 hidden. INVISIBLE keeps the
		// footer's space; 0 to 2 show it again. Other values do nothing.
		switch (state) {

		case 0:
			footerView.setVisibility(View.VISIBLE);
			footerView.setFocusable(true);
			footerView.setEnabled(true);
			footerText.setText("点击加载更多");
			footerProgress.setVisibility(View.GONE);
			break;

		case 1:
			footerView.setVisibility(View.VISIBLE);
			footerView.setFocusable(false);
			footerView.setEnabled(false);
			footerText.setText("加载中....");
			footerProgress.setVisibility(View.VISIBLE);
			break;

		case 2:
			//全部加载完毕
			footerView.setVisibility(View.VISIBLE);
			footerView.setFocusable(false);
			footerView.setEnabled(false);
			footerText.setText("没有更多数据了.");
			footerProgress.setVisibility(View.GONE);
			break;
		case 3:
			//隐藏底部
			footerView.setVisibility(View.INVISIBLE);
			break;
		default:
			break;

		}
	}

	final void triggerLoadMore() {
		if(loadMoreListener!=null){
			isLoading = true;
			loadMoreListener.onLoadMore();
		}

	}

	/**
	 * 更新头部信息
	 */
	private void updateHeaderState() {
		// Setting REFRESHING and calling this both shows the spinner and fires the refresh
		// listener, so it must run only once per refresh.
		switch (headerState) {
		case RELEASE_To_REFRESH:
			headerArrow.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			headerTips.setVisibility(View.VISIBLE);
			headerLastUpdated.setVisibility(View.VISIBLE);

			headerArrow.clearAnimation();
			headerArrow.startAnimation(pullDownAnim);

			headerTips.setText("松开刷新");
			break;
		case PULL_To_REFRESH:
			headerProgress.setVisibility(View.GONE);
			headerTips.setVisibility(View.VISIBLE);
			headerLastUpdated.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (isBack) {
				isBack = false;
				headerArrow.clearAnimation();
				headerArrow.startAnimation(pullUpAnim);

				headerTips.setText("下拉刷新");
			} else {
				headerTips.setText("下拉刷新");
			}
			break;

		case REFRESHING:

			// Zero padding shows the whole header while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);

			headerProgress.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.GONE);
			headerTips.setText("正在刷新...");
			headerLastUpdated.setVisibility(View.VISIBLE);
			triggerRefresh();
			break;
		case DONE:
			// Hides the header again and resets the arrow image after its animation is cleared.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);

			headerProgress.setVisibility(View.GONE);
			headerArrow.clearAnimation();
			headerArrow.setImageResource(R.drawable.pullup_arrow);
			headerTips.setText("下拉刷新");
			headerLastUpdated.setVisibility(View.VISIBLE);

			break;
		}
	}

	//重置页脚为初始状态,状态码为0
	public void resetFooter() {
		// Clears both flags so the next idle scroll to the footer can load again.
		noMoreData = false;
		isLoading = false;
		setFooterState(0);
	}
	
	//加载数据完毕.根据状态码设置底部
   public void finishLoading(int state){
	   // Only the no-more-data state (2) stops further loads; a finished refresh hides the header.
	   noMoreData = state == 2;
	   isLoading = false;
	   // The owner must call this after each onRefresh or onLoadMore; otherwise isLoading stays
	   // true and scrolling to the end starts nothing.
	   setFooterState(state);
	   if (headerState == REFRESHING) {
		   headerState = DONE;
		   updateHeaderState();
	   }
   }

	/**
	 * 这个方法是给头部添加子View的
	 * 
	 * @param view
	 */
	public void addHeaderChild(View view) {
		if (view != null) {
			headerView.addView(view);
			headerView.invalidate();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		
		this.firstVisibleItem = firstVisibleItem;
		// One past the last visible position: a first position of 0 with 8 visible gives 8.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		// Kept current so touch handling knows whether the header row is at or below the list top.
		headerTop = headerView.getTop();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(loadMoreEnabled){
			// The adapter returned by getAdapter includes the header and footer rows, so with 20
			// data rows the count is 22 and equality means the footer is visible.
			if((!isLoading) && scrollState==OnScrollListener.SCROLL_STATE_IDLE && (!noMoreData)  && getAdapter().getCount()==lastVisibleItem ){
				setFooterState(1);
				triggerLoadMore();
			}
		}
	}

	private int headerTop;
	private boolean isTouchRecorded;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Touches always go on to super, so normal scrolling still works while a pull is tracked.
		if (refreshEnabled) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下,记录起点

				// headerTop >= 0 means the list is scrolled to its top; isTouchRecorded keeps the
				// first startY for the whole gesture.
				if (headerTop >= 0 && (!isTouchRecorded)) {
					isTouchRecorded = true;
					startY = (int) event.getY();
				}

				break;
			case MotionEvent.ACTION_UP://松开手的时候,进行更新!
				// 正在刷新或加载中时不处理
				if (headerState != REFRESHING && headerState != LOADING) {

					//未拉到足够距离,则恢复为完成状态
					if (headerState == PULL_To_REFRESH) {
						// Released short of the threshold, so the header hides again without
						// refreshing.
						headerState = DONE;
						updateHeaderState();

					}

					//放手的时候是释放显示松开刷新,则从下拉变成刷新进行中
					if (headerState == RELEASE_To_REFRESH) {
						headerState = REFRESHING;
						updateHeaderState();

					}
				}

				// Cleared so the next gesture records a fresh start point.
				isTouchRecorded = false;
				isBack = false;

				break;

			case MotionEvent.ACTION_MOVE://按住手进行移动!!
				int currentY = (int) event.getY();

				//还没有记录起点时记录
				if (!isTouchRecorded && headerTop >= 0) {
					isTouchRecorded = true;
					startY = currentY;
				}
				//如果没有在刷新
				if (headerState != REFRESHING && isTouchRecorded && headerState != LOADING) {

					// The blocks run in order and read the state the previous block may have just
					// set, so DONE can become PULL and get its padding in one move event.
					if (headerState == RELEASE_To_REFRESH) {

						// 移动距离除以3后与头部高度比较
						if ((currentY - startY) / 3 < headerHeight && currentY - startY > 0) {
							headerState = PULL_To_REFRESH;
							updateHeaderState();

						} else if (currentY - startY <= 0) {
							headerState = DONE;
							updateHeaderState();

						}
					}

					// 如果初始状态是还没有进行刷新
					if (headerState == PULL_To_REFRESH) {

						// A drag of 180 px gives 180/3 = 60 >= 60, so the state becomes
						// RELEASE_To_REFRESH.
						if ((currentY - startY) / 3 >= headerHeight) {
							headerState = RELEASE_To_REFRESH;
							isBack = true;
							updateHeaderState();
						} else if (currentY - startY <= 0) {
							headerState = DONE;
							updateHeaderState();
						}
					}

					if (headerState == DONE) {
						if (currentY - startY > 0) {
							headerState = PULL_To_REFRESH;
							updateHeaderState();
						}
					}

					if (headerState == PULL_To_REFRESH) {
						// Reveals the header gradually: 150 px dragged gives -60 + 50 = -10 px
						// padding.
						headerView.setPadding(0, -1 * headerHeight + (currentY - startY) / 3, 0, 0);
					}
					//释放刷新的padding值
					if (headerState == RELEASE_To_REFRESH) {
						// Past the threshold the padding turns positive, adding space above the
						// header: 240 px gives 80 - 60 = 20.
						headerView.setPadding(0, (currentY - startY) / 3 - headerHeight, 0, 0);
					}
				}

				break;

			}
		}
		return super.onTouchEvent(event);
	}

	public void setFootviewBySize(int count) {
		resetFooter();
		// With the default of 20 per page, a page of 15 marks the end and a page of 20 leaves
		// loading possible.
		if (count < pageThreshold) {
		    noMoreData = true;
			footerText.setText("O(∩_∩)O已经加载全部了!!");
			footerProgress.setVisibility(View.GONE);
		} else {
			noMoreData = false;
			footerText.setText("正在加载....");
			footerProgress.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Same steps as the end case of setFootviewBySize, but with the caller's text.
	 */
	public void setNoDataFootviewText(String tip){
		resetFooter();
			noMoreData = true;
			footerText.setText(tip);
			footerProgress.setVisibility(View.GONE);
		
	}
	
	

	/**
	 * 不显示时移除底部区域
	 * 
	 * @param visiablity
	 */
	public void setfootViewVisiablity(boolean visiablity) {
	   // Only false acts; passing true does not re-add a removed footer.
	   if(!visiablity){
		   removeFooterView(footerView);
	   }
	   
	}

	/**
	 * 监听加载更多
	 * 
	 * @param loadMoreListener
	 */
	public void setonLoadMoreListener(LoadMoreListener loadMoreListener) {
		// Both listener setters install this as the list's scroll listener, replacing any other
		// scroll listener set on it.
		setOnScrollListener(this);
		this.loadMoreListener = loadMoreListener;
		this.loadMoreEnabled = true;

	}

	/**
	 * 设置刷新监听
	 * 
	 * @param pullListener
	 */
	public void setonRefreshListener(RefreshListener pullListener) {
		// The scroll listener keeps headerTop current, so a pull starts only at the list top.
		setOnScrollListener(this);
		this.refreshListener = pullListener;
		this.refreshEnabled = true;

	}
}
