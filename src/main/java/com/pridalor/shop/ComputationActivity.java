/*
 * Shows lottery calculation details for the product given in the product_id extra.
 * initGestureDetector reads the id and calls loadData. loadData starts ComputationLoadTask through
 * addTextTask only when a network is available. The task gets this activity, and the
 * package-private views, gridAdapter, productInfo and productId are reachable from it within the
 * package. The top bar opens ComputationRuleActivity or closes the screen.
 */
package com.pridalor.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.StripedStringAdapter;
import com.pridalor.yyt.entity.LotteryResult;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

public class ComputationActivity extends BaseActivity2<Void> {

	@ViewInject(id = R.id.goods_name)
	TextView nameText;
	
	@ViewInject(id = R.id.min_money)
	TextView priceText;
	
	@ViewInject(id = R.id.sell_all)
	TextView stockText;
	
	@ViewInject(id = R.id.shopping_rate)
	TextView rateText;
	
	@ViewInject(id = R.id.left_grid)
	GridView leftGrid;
	
	@ViewInject(id = R.id.right_grid)
	GridView rightGrid;

	StripedStringAdapter gridAdapter;
	
	LoadingDialog progressDialog;
	
	Context context;
	
	@ViewInject(id = R.id.num_algo_desc)
	TextView ruleText;

	@ViewInject(id = R.id.calculate_share)
	TextView shareText;
	
	/**
	 * productInfo and gridAdapter are not assigned in this class.
	 */
	LotteryResult productInfo;
	
	String productId;
	
	private final String tag = "ComputationActivity";
	
	private void loadData() {
		// Without a network, a toast is shown and nothing retries the load later.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showToast(R.string.network_error);
			return;
		}
		ComputationLoadTask task = new ComputationLoadTask(this);
		addTextTask(task);
	}
	
	protected void initGestureDetector() {
		context = this;
		progressDialog = new LoadingDialog(context);
		// Must be read before loadData so the task can see it, and it is null when the extra is
		// absent.
		productId = getIntent().getStringExtra("product_id");
		setGestureEnabled(true);
		
		loadData();
	}
	
	public void doClick(View v) {
		switch(v.getId()) {
		case R.id.top_bar_back:
			finish();
			break;
		case R.id.top_bar_right:
			// Opens the rule screen without finishing this one, so back returns here.
			Intent intent = new Intent(this, ComputationRuleActivity.class);
			startActivity(intent);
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
		setContentView(R.layout.computation);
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
