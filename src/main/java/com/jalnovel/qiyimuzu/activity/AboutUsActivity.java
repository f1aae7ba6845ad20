/*
 * Shows an about page inside the BaseActivity frame. initContent inflates the layout, adds a
 * WebView (built on the application context) to a container, sets it up for single-column overview
 * rendering, builds an HTML shell in htmlBuffer and starts an AboutUsTask. Only one task runs at a
 * time, and onDestroy cancels a running one before it destroys the WebView.
 */
package com.jalnovel.qiyimuzu.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

public class AboutUsActivity extends BaseActivity {
	/**
	 * Holds a complete HTML document with viewport and format-detection meta tags, a tap-highlight
	 * style and an empty body; it is assembled once in initContent.
	 */
	StringBuffer htmlBuffer;
	RelativeLayout htmlContainer;
	WebView webView;
	AboutUsTask loadTask;
	
	private void loadContent() {
		// A new task starts only when there is none yet or the last one is no longer RUNNING, so
		// repeated calls during a load do nothing. A fresh instance is needed each time because an
		// AsyncTask can be executed only once.
		if(loadTask==null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new AboutUsTask(this);
			loadTask.execute();
		}
	}

	@Override
	protected void initContent(RelativeLayout parent) {
		setContentLayout(R.layout.activity_about_us);
		htmlContainer = (RelativeLayout) findViewById(R.id.html_content_container);

		webView = new WebView(getApplicationContext());
		htmlContainer.addView(webView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		// UTF-8 matches the charset meta tag written into htmlBuffer below.
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		htmlBuffer = new StringBuffer("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
				.append("<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" />")
				.append("<meta content=\"telephone=no\" name=\"format-detection\" />")
				.append("<meta content=\"email=no\" name=\"format-detection\" />")
				.append("<style type=\"text/css\">a,button,input{-webkit-tap-highlight-color: rgba(0,0,0,0);-webkit-tap-highlight-color: transparent; }</style>")
				.append("</head><body>")
				.append("</body></html>");

		webView.setFocusable(false);

		loadContent();
	}

	@Override
	protected void initTitleBar(CustomTitleBar titleBar) {
		TextView titleView = (TextView)
				LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.title_c_textview, null);
		titleView.setText("关于");
		titleBar.setCenterView(titleView);
		titleBar.setLeftView(LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_back, null));
		titleBar.setOnTitleListener(new AboutUsBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		// A running load is cancelled, so its result never reaches the destroyed WebView.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
			// The progress display is closed here directly, because a cancelled AsyncTask is
			// delivered to onCancelled rather than onPostExecute.
			dismissProgress();
		}
		// The WebView is emptied and destroyed before super.onDestroy and must not be touched
		// after this point.
		webView.removeAllViews();
		webView.destroy();
		super.onDestroy();
	}
}
