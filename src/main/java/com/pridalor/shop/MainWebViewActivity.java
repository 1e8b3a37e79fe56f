/*
 * Shows a single web page in a WebView. The title and address come from the "web_title" and
 * "web_url" intent extras, the page loads with zoom and JavaScript enabled through a
 * WebPageClient, and the view is torn down when the activity is destroyed.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

public class MainWebViewActivity extends BaseActivity2<Void> {

	private RelativeLayout container;
	private WebView webView;
	private String title;

	private String url;

	LoadingDialog loadingDialog;
	
	protected void initGestureDetector() {
		title = getIntent().getStringExtra("web_title");
		url = getIntent().getStringExtra("web_url");
		 
		((TextView) findViewById(R.id.title)).setText(title);
		loadingDialog = new LoadingDialog(this);

		container = (RelativeLayout) findViewById(R.id.webview_container);
		webView = (WebView) findViewById(R.id.webview);
		setGestureEnabled(true);
		// 启用缩放功能
		webView.getSettings().setSupportZoom(true);
		// 通过WebView加载页面 
		webView.setWebViewClient(new WebPageClient(this, webView));
		webView.getSettings().setJavaScriptEnabled(true); // 设置WebView属性，能够执行Javascript脚本
		webView.loadUrl(url);// 加载需要显示的网页
			
	}
	
	public void doClick(View view) {
		switch (view.getId()){
		case R.id.btnBack:
			// The back button only finishes, so unlike onBackPressed it plays no custom
			// transition.
			finish();
			return;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the type0_home transition after the default back handling finishes the activity.
		overridePendingTransition(R.anim.type0_home_enter, R.anim.type0_home_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainwebview);
		initGestureDetector();
	}
	
	@Override
	protected void onDestroy() {
		UiUtils.dismissDialog(loadingDialog);
		super.onDestroy();
		// The WebView is detached from its container and emptied of child views before destroy()
		// releases it.
		container.removeView(webView);
		webView.removeAllViews();
		webView.destroy();
	}
}
