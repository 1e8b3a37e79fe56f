/*
 * Lists the current user's participation records under three tabs. Each tab shows one fragment
 * built for the stored user's id in a shared container. selectTab hides every fragment created so
 * far, colors the chosen tab, then adds its fragment the first time or shows it again later, all
 * in one transaction. Fragments are hidden and never removed, so each keeps its state between tab
 * switches. Views come from @ViewInject fields, which are filled in onCreate before
 * initGestureDetector runs.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.fragment.AnnouncedListFragment;
import com.pridalor.yyt.fragment.JoinedListFragment;
import com.pridalor.yyt.fragment.UserProductsFragment;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.stats.agent.StatisticsAgent;

/**
 * 功能：查看本人参与记录详情。
 */
public class JoinRecordActivity extends BaseActivity2<Void> {
	
	private final String pageName = "JoinRecordActivity";
	@ViewInject(id = R.id.base_title)
	private TextView titleView;
	@ViewInject(id = R.id.join_tab)
	private TextView joinTab;
	@ViewInject(id = R.id.finished_tab)
	private TextView finishedTab;
	@ViewInject(id = R.id.winner_tab)
	private TextView winnerTab;
	private FragmentManager fragmentManager;
	private UserProductsFragment joinFragment;
	private JoinedListFragment finishedFragment;
	private AnnouncedListFragment winnerFragment;
	private UserProfile user;
	
	/**
	 * @Description:选中选项卡。
	 * @param index 索引位置。
	 */
	private void selectTab(int index) {
		// This sets the first tab blue, but each numbered case then sets all three colors again.
		resetTabColors();
		// Hiding and then adding or showing happen in one transaction, so exactly one tab's
		// fragment is visible after commit. An unknown index only hides them all.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 1:
			joinTab.setTextColor(Color.parseColor("#179CFB"));
			finishedTab.setTextColor(Color.parseColor("#666666"));
			winnerTab.setTextColor(Color.parseColor("#666666"));
			if(joinFragment == null) {
				// The fragment is built once, on the first selection. user must be non-null here
				// because getUserId is called on it.
				joinFragment = UserProductsFragment.newInstance(user.getUserId());
				transaction.add(R.id.join_record_container, joinFragment);
			} else {
				transaction.show(joinFragment);
			}
			break;
		case 2:
			joinTab.setTextColor(Color.parseColor("#666666"));
			finishedTab.setTextColor(Color.parseColor("#179CFB"));
			winnerTab.setTextColor(Color.parseColor("#666666"));
			if(finishedFragment == null) {
				finishedFragment = JoinedListFragment.newInstance(user.getUserId());
				transaction.add(R.id.join_record_container, finishedFragment);
			} else {
				transaction.show(finishedFragment);
			}
			break;
		case 3:
			joinTab.setTextColor(Color.parseColor("#666666"));
			finishedTab.setTextColor(Color.parseColor("#666666"));
			winnerTab.setTextColor(Color.parseColor("#179CFB"));
			if(winnerFragment == null) {
				winnerFragment = AnnouncedListFragment.newInstance(user.getUserId());
				transaction.add(R.id.join_record_container, winnerFragment);
			} else {
				transaction.show(winnerFragment);
			}
			break;
		default:
			break;
		}
		transaction.commit();
	}
	
	private void hideFragments(FragmentTransaction transaction) {
		if(joinFragment != null) {
			transaction.hide(joinFragment);
		}
		if(finishedFragment != null) {
			transaction.hide(finishedFragment);
		}
		if(winnerFragment != null) {
			transaction.hide(winnerFragment);
		}
	}
	
	/**
	 * @Description:重置标签颜色。
	 */
	private void resetTabColors() {
		joinTab.setTextColor(Color.parseColor("#179CFB"));
		finishedTab.setTextColor(Color.parseColor("#666666"));
		winnerTab.setTextColor(Color.parseColor("#666666"));
	}

	protected void initGestureDetector() {
		user = userStore.queryUser();
		titleView.setText("参与记录");
		fragmentManager = getSupportFragmentManager();
		// The first tab is selected at startup, so its fragment is created at once. The other two
		// wait until they are tapped.
		selectTab(1);
		setGestureEnabled(true);
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.base_back:
			finish();
			break;
		case R.id.join_tab_layout:
			selectTab(1);
			break;
		case R.id.finished_tab_layout:
			selectTab(2);
			break;
		case R.id.winner_tab_layout:
			selectTab(3);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_record);
		// This fills the @ViewInject fields and must run before initGestureDetector, which uses
		// titleView and the tabs.
		ViewInjector.from(this).inject();
		initGestureDetector();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(pageName);
		StatisticsAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart(pageName);
		StatisticsAgent.onResume(this);
	}
}
