/*
 * Shows a fixed "about" screen whose only actions are going back and opening the phone dialer with
 * a set number. onCreate inflates the layout, fills the annotated fields through ViewInjector,
 * then sets the title and enables gestures. onResume and onPause report page start and end to
 * StatisticsAgent under one tag.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.stats.agent.StatisticsAgent;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends BaseActivity2<Void> {

	@ViewInject(R.id.txt_title)
	private TextView titleView;

	private final String tag = "AboutUsActivity";

	/**
	 * Must run after ViewInjector.inject(), because titleView is assigned only by that injection.
	 */
	protected void initGestureDetector() {
		titleView.setText("关于我们");
		setGestureEnabled(true);
	}

	@Override
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.img_title_back:
			finish();
			break;
		case R.id.txt_tel:
			// ACTION_DIAL only puts the number into the dialer, and the user still places the
			// call.
			Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
			startActivity(tel);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		ViewInjector.from(this).inject();
		this.initGestureDetector();
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(tag);
        StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart(tag);
        StatisticsAgent.onResume(this);
	}

}
