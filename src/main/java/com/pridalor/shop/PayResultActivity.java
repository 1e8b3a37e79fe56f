/*
 * Shows the payment result page with the back button hidden, so the user can leave only through
 * two buttons. One opens the join record list and the other the main screen, and each closes this
 * page afterwards. Page views are reported to StatisticsAgent under tag.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.UserProfile;
import com.stats.agent.StatisticsAgent;

public class PayResultActivity extends BaseActivity2<Void> {

	private UserProfile userInfo;
	
	private final String tag = "PayResultActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payresult);
		userInfo = userStore.queryUser();
		initGestureDetector();
	}


	/**
	 * Only hides go_back and sets the title; no gesture handling is set up here.
	 */
	protected void initGestureDetector() {
		Button goBack = (Button) findViewById(R.id.go_back);
		goBack.setVisibility(View.GONE);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("支付结果");
	}

	/**
	 * finish runs after navigateTo, so this result page does not stay behind the next screen.
	 */
	@Override
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.btn_to_join_record:
			navigateTo(JoinRecordActivity.class, null);
		   	finish();	
			break;
		case R.id.btn_to_home:
			navigateTo(MainActivity.class, null);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(tag);
		StatisticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart(tag);
		StatisticsAgent.onResume(this);
	}

}
