/*
 * Shows the name and bought quantity of a redeemed product passed in the launching intent, and
 * closes when the OK button is tapped. onCreate sets the layout and reads the product before
 * initGestureDetector binds the two text views, because binding dereferences both. Page start and
 * end are reported to the statistics agent on resume and pause.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.Product;
import com.stats.agent.StatisticsAgent;

/**
 * 功能：兑换成功后，跳转页面。
 */
public class ExchangeSuccessActivity extends BaseActivity2<Void> {

	private final String TAG = "ExchangeSuccessActivity";
	private Product product;
	private TextView nameText;
	private TextView countText;
	
	protected void initGestureDetector() {
		nameText = (TextView)findViewById(R.id.exchange_success_product_name);
		countText = (TextView)findViewById(R.id.exchange_success_product_count);
		nameText.setText(product.getName());
		// The quantity gets an "x" prefix, so a buy count of 3 is shown as "x3".
		countText.setText("x"+product.getBuyCount());
	}

	@Override
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.exchange_success_btn_ok:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_success);
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras holding a serializable Product under "product",
		// because initGestureDetector dereferences it right away.
		product = (Product) bundle.getSerializable("product");
		initGestureDetector();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(TAG);
		StatisticsAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart(TAG);
		StatisticsAgent.onResume(this);
	}
}
