/*
 * Shows a fixed screen of three rule sentences, each with some parts colored blue, plus a title
 * and a right button that opens MainWebViewActivity with a title and web address. onCreate sets
 * the layout, injects the annotated views and then calls initGestureDetector, which relies on
 * those views being set. Statistics page start and end are paired in onResume and onPause under
 * one tag.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.stats.agent.StatisticsAgent;

public class ComputationRuleActivity extends BaseActivity2<Void> {
	/**
	 * The same value is passed to onPageStart and onPageEnd, so both calls name one page.
	 */
	private final String logTag = "ComputationRuleActivity";

	@ViewInject(R.id.computation_rule1)
	private TextView firstRuleView;
	@ViewInject(R.id.computation_rule2)
	private TextView secondRuleView;
	@ViewInject(R.id.computation_rule3)
	private TextView thirdRuleView;
	@ViewInject(R.id.right_icon)
	private Button lookupButton;

	/**
	 * Dispatches by view id: back finishes the activity, the right button starts the web activity
	 * with its title and address as extras, and any other id does nothing.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.right_icon:
			startActivity(new Intent(ComputationRuleActivity.this, MainWebViewActivity.class).putExtra("web_title", "开奖查询").putExtra("web_url",
					"http://touch.lecai.com/#path=page%2Faward-result%2Flist/?lotteryType=CQSSC"));
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed() has started finishing, so these animations replace
		// the default transition.
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}

	/**
	 * Sets the title and right button, then builds the three colored texts. Span offsets are sums
	 * of the lengths of literal pieces, so editing a sentence means editing the offset strings
	 * too, or the color lands on the wrong characters or setSpan rejects the range.
	 */
	protected void initGestureDetector() {
		((TextView) findViewById(R.id.title_tv)).setText("计算规则");
		lookupButton.setText("开奖查询");
		lookupButton.setVisibility(View.VISIBLE);

		// Each highlighted part gets its own span object; a span attached twice would only keep its last range
		SpannableStringBuilder builder = new SpannableStringBuilder("当一件商品所有份额分配完毕后，将提示 “重庆时时彩” 上一期号码 （一个五位数值A） 。");
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#46ACF5"));
		// The prefix is 18 characters and the quoted name with its two spaces is 9, so blue covers
		// [18, 27) of the 44-character text.
		builder.setSpan(blueSpan, "当一件商品所有份额分配完毕后，将提示".length(), "当一件商品所有份额分配完毕后，将提示".length() + " “重庆时时彩” ".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		blueSpan = new ForegroundColorSpan(Color.parseColor("#46ACF5"));
		// Adding the 5 characters in between gives [32, 43), which stops before the closing full
		// stop.
		builder.setSpan(
				blueSpan,
				"当一件商品所有份额分配完毕后，将提示".length() + " “重庆时时彩” ".length() + "上一期号码".length(),
				"当一件商品所有份额分配完毕后，将提示".length() + " “重庆时时彩” ".length() + "上一期号码".length() + " （一个五位数值A） ".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		firstRuleView.setText(builder);

		builder = new SpannableStringBuilder("为保证绝对公正，系统还会等待一小段时间，取最近下一期 “重庆时时彩” 的开奖结果 （一个五位数值B）。");
		blueSpan = new ForegroundColorSpan(Color.parseColor("#46ACF5"));
		// The 41-character prefix includes its trailing space, so blue covers only the 9-character
		// bracketed part, [41, 50).
		builder.setSpan(blueSpan, "为保证绝对公正，系统还会等待一小段时间，取最近下一期 “重庆时时彩” 的开奖结果 ".length(), "为保证绝对公正，系统还会等待一小段时间，取最近下一期 “重庆时时彩” 的开奖结果 ".length()
				+ "（一个五位数值B）".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondRuleView.setText(builder);

		builder = new SpannableStringBuilder("将（数值A、B交叉组合） 最后的结果前面加上1 （为确保组合后得出11位数），再除以该商品总需人次得到的余数 + 原始数 100000001，得到最终幸运号码，拥有该幸运号码者，直接获得该商品。");
		blueSpan = new ForegroundColorSpan(Color.parseColor("#46ACF5"));
		// Starts after the first character and ends at the comma before the final clause, which
		// keeps the default color.
		builder.setSpan(blueSpan, "将".length(), "将".length() + "（数值A、B交叉组合） 最后的结果前面加上1 （为确保组合后得出11位数），再除以该商品总需人次得到的余数 + 原始数 100000001，".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		thirdRuleView.setText(builder);

		setGestureEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_computation_rule);
		// Must run before initGestureDetector, which dereferences the injected fields.
		ViewInjector.from(this).inject();
		initGestureDetector();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart(logTag);
		StatisticsAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(logTag);
		StatisticsAgent.onPause(this);
	}
}
