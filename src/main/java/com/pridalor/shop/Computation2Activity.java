/*
 * Shows a product's lottery calculation page in a WebView. The URL is ApiUrls.lotteryUrl with the
 * product_id extra appended. JavaScript and zoom are turned on, and Computation2WebViewClient
 * handles page loading. The top bar's right button opens a CombinationRulePopup anchored to the
 * bar.
 */
package com.pridalor.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.CombinationRulePopup;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

public class Computation2Activity extends BaseActivity2<Void> {
	
	@ViewInject(id = R.id.common_webview)
	private WebView webView;
	
	LoadingDialog progressDialog;
	
	private Context context;
	
	private String productId;

	/**
	 * The same tag string as ComputationActivity, so both screens report under one page name.
	 */
	private final String tag = "ComputationActivity";
	
	protected void initGestureDetector() {
		context = this;
		progressDialog = new LoadingDialog(context);
		// With no extra, productId is null and string concatenation ends the URL with "null".
		productId = getIntent().getStringExtra("product_id");
		setGestureEnabled(true);
		
		webView.getSettings().setSupportZoom(true);
		webView.setWebViewClient(new Computation2WebViewClient(this, webView));
		webView.getSettings().setJavaScriptEnabled(true);
        // Settings and the client are set before loadUrl so they apply to the first page.
        webView.loadUrl(ApiUrls.lotteryUrl + productId);
	}
	
	public void doClick(View v) {
		switch(v.getId()) {
		case R.id.top_bar_back:
			finish();
			break;
		case R.id.top_bar_right:
			final CombinationRulePopup popup = new CombinationRulePopup(context);
			// The popup is centered horizontally and anchored at the bottom of the top bar view.
			popup.showAtLocation((View) findViewById(R.id.top_bar), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.combination_rule);
		ViewInjector.from(this).inject();
		initGestureDetector();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.stats.agent.StatisticsAgent.onPageEnd(tag);
		com.stats.agent.StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.stats.agent.StatisticsAgent.onPageStart(tag);
		com.stats.agent.StatisticsAgent.onResume(this);
	}
}
