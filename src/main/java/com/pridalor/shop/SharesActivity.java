/*
 * Shows three tabbed share lists in one content container, one tab at a time. onCreate inflates
 * the layout and injects the annotated views, then initGestureDetector gets the support fragment
 * manager, hides the main title, hooks a pre-draw listener on the first tab label and opens tab 1.
 * Tab clicks reach doClick2, which calls showTab; showTab recolors all three tabs, hides every
 * fragment created so far, then creates and adds the chosen tab's fragment on its first visit or
 * shows the existing one. onResume rebinds the header from the stored user, and the pause and
 * resume hooks report page end and start to the statistics agent.
 */
package com.pridalor.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.fragment.HotSharesFragment;
import com.pridalor.yyt.fragment.NearlySharesFragment;
import com.pridalor.yyt.fragment.NewestSharesFragment;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.stats.agent.StatisticsAgent;

/** 晒单分享列表页activity **/
public class SharesActivity extends BaseActivity2<ProductDetail> {

	/**
	 * Page name given to both StatisticsAgent.onPageStart and onPageEnd, so the same value must be
	 * used in both calls for start and end to pair up.
	 */
	private final String logTag = "ShareListActivity";

	Context context;

	// first TabHost Item
	@ViewInject(id = R.id.tab1Label)
	TextView tab1Label;
	@ViewInject(id = R.id.tab2Label)
	TextView tab2Label;
	@ViewInject(id = R.id.tab3Label)
	TextView tab3Label;

	/**
	 * Indicator strips under the labels; only their background changes, blue for the active tab
	 * and white for the others.
	 */
	@ViewInject(id = R.id.tab1Indicator)
	TextView tab1Indicator;
	@ViewInject(id = R.id.tab2Indicator)
	TextView tab2Indicator;
	@ViewInject(id = R.id.tab3Indicator)
	TextView tab3Indicator;

	@ViewInject(id = R.id.mainTitleText)
	private TextView titleText;

	@ViewInject(id = R.id.statusImage)
	private ImageView statusImage;

	@ViewInject(id = R.id.primaryButton)
	private Button primaryButton;

	@ViewInject(id = R.id.secondaryButton)
	private Button secondaryButton;

	@ViewInject(id = R.id.statusText)
	private TextView statusText;

	/**
	 * Set in initGestureDetector before showTab(1) runs; showTab dereferences it, so it cannot be
	 * called earlier.
	 */
	private FragmentManager fragmentManager;

	/**
	 * Each tab fragment is created only on first selection and then kept, so switching tabs hides
	 * and shows instances instead of recreating them.
	 */
	private NewestSharesFragment firstTabFragment;
	private HotSharesFragment secondTabFragment;
	private NearlySharesFragment thirdTabFragment;

	boolean isLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shares);
		// Must follow setContentView, because the annotated ids are resolved in the inflated
		// layout; every @ViewInject field is null until this runs.
		ViewInjector.from(this).inject();
		context = this;
		// Relies on the injected views, so it must come after inject().
		initGestureDetector();
	}

	/**
	 * 隐藏已添加的tab页fragment
	 * 
	 * @param transaction
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (firstTabFragment != null) {
			transaction.hide(firstTabFragment);
		}
		if (secondTabFragment != null) {
			transaction.hide(secondTabFragment);
		}
		if (thirdTabFragment != null) {
			transaction.hide(thirdTabFragment);
		}
	}

	/**
	 * 显示tab 标签
	 * 
	 * @param index
	 */
	private void showTab(int index) {
		// For an index other than 1, 2 or 3 no case matches, so the transaction only hides
		// fragments and all tabs keep these reset colors.
		resetTabColors();
		// One transaction carries the hides and the add or show, so the swap is committed as a
		// single change.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 1:
			tab1Label.setTextColor(Color.parseColor("#179CFB"));
			tab2Label.setTextColor(Color.parseColor("#666666"));
			tab3Label.setTextColor(Color.parseColor("#666666"));
			tab1Indicator.setBackgroundColor(Color.parseColor("#179CFB"));
			tab2Indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
			tab3Indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
			// The first visit adds the new instance into R.id.content; later visits only show it,
			// because that instance is already attached.
			if (firstTabFragment == null) {
				firstTabFragment = new NewestSharesFragment();
				transaction.add(R.id.content, firstTabFragment);
			} else {
				transaction.show(firstTabFragment);
			}
			break;

		case 2:
			tab1Label.setTextColor(Color.parseColor("#666666"));
			tab2Label.setTextColor(Color.parseColor("#179CFB"));
			tab3Label.setTextColor(Color.parseColor("#666666"));
			tab1Indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
			tab2Indicator.setBackgroundColor(Color.parseColor("#179CFB"));
			tab3Indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
			if (secondTabFragment == null) {
				secondTabFragment = new HotSharesFragment();
				transaction.add(R.id.content, secondTabFragment);
			} else {
				transaction.show(secondTabFragment);
			}
			break;

		case 3:
			tab1Label.setTextColor(Color.parseColor("#666666"));
			tab2Label.setTextColor(Color.parseColor("#666666"));
			tab3Label.setTextColor(Color.parseColor("#179CFB"));
			tab1Indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
			tab2Indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
			tab3Indicator.setBackgroundColor(Color.parseColor("#179CFB"));

			if (thirdTabFragment == null) {
				thirdTabFragment = new NearlySharesFragment();
				transaction.add(R.id.content, thirdTabFragment);
			} else {
				transaction.show(thirdTabFragment);
			}
			break;
		}
		// commit() schedules the transaction, and the change appears on a later pass of the main
		// loop rather than immediately.
		transaction.commit();
	}

	private void resetTabColors() {
		tab1Label.setTextColor(Color.parseColor("#666666"));
		tab2Label.setTextColor(Color.parseColor("#666666"));
		tab3Label.setTextColor(Color.parseColor("#666666"));
		tab1Indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
		tab2Indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
		tab3Indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
	}

	/**
	 * Runs once from onCreate and ends by opening the first tab, so the fragment manager is set
	 * before any tab switch.
	 */
	protected void initGestureDetector() {
		fragmentManager = getSupportFragmentManager();
		titleText.setVisibility(View.GONE);
		/* 初始化顶部TAB标签 */
		tab1Label.getViewTreeObserver().addOnPreDrawListener(
				new SharesPreDrawListener(this));

		// drawerLayout is a field of the base class and is filled here by id lookup.
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		showTab(1);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(logTag);
		StatisticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	    // Re-reads the stored user on every resume, so a sign-in or sign-out made on another
	    // screen shows in the header; currentUser and userStore come from the base class.
	    currentUser = userStore.queryUser();
	    UiUtils.bindUserHeader(currentUser, this, statusImage, primaryButton,
				secondaryButton, statusText);
		StatisticsAgent.onPageStart(logTag);
		StatisticsAgent.onResume(this);
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Public, with a single View parameter, which is the signature an android:onClick handler
	 * needs; each tab layout id maps to its 1-based tab index.
	 */
	public void doClick2(View v) {
		switch (v.getId()) {
		case R.id.tab1Layout:
			showTab(1);
			break;
		case R.id.tab2Layout:
			showTab(2);
			break;
		case R.id.tab3Layout:
			showTab(3);
			break;
		}
	}

}
