/*
 * Shows the signed-in user's account page. onCreate binds the header, zoom scroll view, drawer and
 * text views, creates uiHandler and registers it in activityHub under tag. Each onResume reloads
 * the user from userStore, closing the page if there is none and otherwise queuing
 * PersonalAccountLoader. onDestroy unregisters the handler and cancels text tasks. doClick2 sends
 * the account rows to their detail screens.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;
import com.stats.agent.StatisticsAgent;
import com.pridalor.yyt.views.zoom.PullToZoomScrollViewEx;

public class PersonalAccountActivity extends BaseActivity2<Void> {

	private PullToZoomScrollViewEx zoomScrollView;

	ImageView avatarImage, vipImage; 
	TextView nameText, levelText, fansText, followText, balanceText;
	Button leftButton, rightButton;			
	
	private final String tag = "PersonalAccountActivity";
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_account);
		initGestureDetector();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_stay, R.anim.slide_out_right);
	}
	
	/**
	 * Unregisters under the same tag used in initGestureDetector, so the hub no longer holds this
	 * page's handler.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityHub.unregister(tag);
		cancelTextTasks();
	}


	@Override
	protected void onResume() {
		super.onResume();		
		// Reloaded on every resume, so a logout made on another screen closes this page when the
		// user comes back.
		currentUser = userStore.queryUser();
		checkUserAndExit();
		StatisticsAgent.onPageStart(tag);
		StatisticsAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(tag);
		StatisticsAgent.onPause(this);
	}

	/**
	 * createAdapter must run before register, because it assigns the uiHandler that is then
	 * registered.
	 */
	protected void initGestureDetector() {
		UiUtils.setupProfileHeader(this);
		// Initialize the UI components
		zoomScrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
		UiUtils.setZoomHeaderSize(this, zoomScrollView);
		
		drawerLayout = (DrawerLayout) findViewById(R.id.personal_account_layout);
		
		avatarImage = (ImageView) findViewById(R.id.avatar);
		nameText = (TextView) findViewById(R.id.name);
		levelText = (TextView) findViewById(R.id.txt_level);
		
		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		vipImage = (ImageView) findViewById(R.id.vip_info);
		balanceText = (TextView) findViewById(R.id.txt_account_balance);
		
		fansText = (TextView) findViewById(R.id.txt_fans_num);
		followText = (TextView) findViewById(R.id.txt_followee_num);
		
		createAdapter();
		activityHub.register(tag, uiHandler);		
		setDrawerListener();
	}
	
	/**
	 * The recharge screen gets currentUser under "user". My team and transfer only show a
	 * coming-soon toast, and unknown ids do nothing.
	 */
	public void doClick2(View v) {
		switch (v.getId()) {
		case R.id.account_balance_region:
			navigateTo(AccountDetailsActivity.class, null);
			break;
		case R.id.txt_start_count:
			Bundle bundle = new Bundle();
			bundle.putSerializable("user", currentUser);
			navigateTo(RechargeActivity.class, bundle);
			break;
		case R.id.txt_my_team:
			ToastUtils.showMessage(this, "即将开放");
			break;
		case R.id.txt_transfer:
			ToastUtils.showMessage(this, "即将开放");
			break;
		case R.id.layout_settings:
			navigateTo(SettingActivity.class, null);
			break;
		case R.id.txt_to_all_join_records:
			navigateTo(JoinRecordActivity.class, null);
			break;
		case R.id.txt_to_all_receive_records:
			navigateTo(ReceiveRecordActivity.class, null);
			break;
		case R.id.txt_to_all_share_records:
			navigateTo(ShareRecordActivity.class, null);
			break;
		}
	}
	
	
	private void createAdapter() {
		uiHandler = new PersonalAccountHandler(this, this);
	}
	
	/**
	 * Loading starts only when a user is stored. Because this runs on each resume, the account
	 * data is fetched again every time the page returns.
	 */
	private void checkUserAndExit() {
		if(currentUser == null) {
			finish();
		} else {
			addTextTask(new PersonalAccountLoader(this));
		}
	}
}
