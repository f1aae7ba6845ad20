/*
 * Shows a Service's HTML detail text inside a WebView. onCreate stores the Service from the
 * "service" intent extra before calling super. initContent then wraps the detail in a fixed mobile
 * HTML page and loads it. onDestroy tears the WebView down before the base class runs.
 * initTitleBar sets a "详情" title and a back view handled by ServiceDetailBackListener.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.Bundle;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Service;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

public class ServiceDetailActivity extends BaseActivity {
	Service service;
	RelativeLayout htmlContainer;
	WebView webView;

	@Override
	protected void initContent(RelativeLayout rlLayout) {
		setContentLayout(R.layout.activity_service_detail);
		htmlContainer = (RelativeLayout)findViewById(R.id.html_content_container);
		// The WebView is built with the application context and added in code, not from the
		// layout, which is why onDestroy must remove and destroy it itself.
		webView = new WebView(getApplicationContext());
		htmlContainer.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		webView.setBackgroundColor(Color.TRANSPARENT);
		// Wide viewport plus overview mode fit the page to the screen width, and SINGLE_COLUMN
		// reflows the text into one column.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Fixed page shell: the viewport meta turns off user zoom, the format-detection metas stop
		// phone numbers and emails from becoming links, and the style hides the tap highlight.
		String head = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
				"<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" />" +
				"<meta content=\"telephone=no\" name=\"format-detection\" />" +
				"<meta content=\"email=no\" name=\"format-detection\" />" +
				"<style type=\"text/css\">a,button,input{-webkit-tap-highlight-color: rgba(0,0,0,0);-webkit-tap-highlight-color: transparent; }</style>" +
		"</head><body></body></html>";
		StringBuffer content = new StringBuffer(head);
		// The detail HTML is placed just before </body>, e.g. "<p>x</p>" gives
		// ...<body><p>x</p></body></html>; a null service here throws NullPointerException.
		content.insert(content.indexOf("</body>"), service.getDetail());
		// Empty base and history URLs; the built string is loaded as UTF-8 text/html.
		webView.loadDataWithBaseURL("", content.toString(), "text/html", "UTF-8", "");
		webView.setFocusable(false);
	}
	@Override
	protected void initTitleBar(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		title.setText("详情");
		titleBar.setCenterView(title);
		
		View backView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(backView);
		
		titleBar.setOnTitleListener(new ServiceDetailBackListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		service = (Service)getIntent().getSerializableExtra("service");
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onDestroy() {
		// Child views are cleared and the WebView destroyed before super.onDestroy so its
		// resources are released together with the activity.
		webView.removeAllViews();
		webView.destroy();
		super.onDestroy();
	}
}
