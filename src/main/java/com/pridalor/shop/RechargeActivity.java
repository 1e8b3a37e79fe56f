/*
 * Runs a coin top-up. The user picks one of five fixed amounts or types another, and chooses
 * Heepay or WePay. The confirm button checks both choices and the network, then queues a
 * RechargePayInfoTask. startHeepay and startWePay open the payment screens from payOrder or order.
 * onActivityResult turns the returned result into a message, and on success reloadUser queues a
 * RechargeProductTask to refetch the profile. user, amount and payBank are the state these steps
 * share.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.HeepayOrder;
import com.pridalor.yyt.entity.TradeOrder;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.junnet.heepay.ui.activity.WelcomeActivity;
import com.stats.agent.StatisticsAgent;
import com.wangyin.wepay.TradeInfo;
import com.wangyin.wepay.TradeResultInfo;
import com.wangyin.wepay.WePay;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import wangyin.app.server.util.SignUtil;

/**
 * 福币充值：选择或输入金额，经汇付宝或京东支付充值，成功后刷新用户信息
 *
 */
public class RechargeActivity extends BaseActivity2<Void> {

	@ViewInject(R.id.txt_title)
	private TextView titleView;

	/**金额选项：50、100、200、500、1000*/
	@ViewInject(R.id.et_50_recharge)
	TextView cardNumberInput;
	@ViewInject(R.id.et_100_recharge)
	TextView cardNameInput;
	@ViewInject(R.id.et_200_recharge)
	TextView cardExpiryInput;
	@ViewInject(R.id.et_500_recharge)
	TextView cardCvvInput;
	@ViewInject(R.id.et_1000_recharge)
	TextView idNumberInput;
	/**其他金额*/
	@ViewInject(R.id.et_input_recharge)
	EditText amountInput;

	@ViewInject(R.id.radio_heepay_recharge)
	private RadioButton heepayRadio;
	@ViewInject(R.id.radio_jd_recharge)
	private RadioButton jdpayRadio;

	Resources resources;
	String amount;
	private String payBank;
	/**支付信息请求未被取消*/
	boolean firstRun;
	HeepayOrder payOrder;
	TradeOrder order;
	UserProfile user;

	private final String tag = "RechargeActivity";

	/**选中固定金额时收起软键盘*/
	void onAmountSelected(RechargeActivity activity) {
		UiUtils.hideKeyboard(activity, amountInput);
	}

	void cancelRecharge() {
		cancelTextTasks();
	}

	/**
	 * Returns a string such as {"user_id":..,"key":..,"pay_bank":"heepay","money":"100"}, or null
	 * if a JSONException is thrown. money goes out as a quoted string because amount is a String.
	 */
	final String buildRechargeJson() {
		try {
			JSONObject json = new JSONObject();
			json.put("user_id", user.getUserId());
			json.put("key", user.getKey());
			json.put("pay_bank", payBank);
			json.put("money", amount);
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**汇付宝支付*/
	final void startHeepay() {
		Bundle bundle = new Bundle();
		bundle.putString("tid", payOrder.getTokenId());
		// parseInt throws NumberFormatException if the agent id is not a plain integer, and then
		// the screen does not open.
		bundle.putInt("aid", Integer.parseInt(payOrder.getAgentId()));
		bundle.putString("bn", payOrder.getBillNo());
		// FragmentActivity只接受16位以内的requestCode，结果按resultCode区分
		startActivityForResult(new Intent(this, WelcomeActivity.class).putExtras(bundle), 2);
	}

	/**京东支付*/
	final void startWePay() {
		// When there is no order, nothing happens and no message is shown.
		if (order != null) {
			TradeInfo info = new TradeInfo();
			info.token = order.getToken();
			info.merchantNum = order.getMerchantNum();
			info.merchantRemark = order.getMerchantRemark();
			info.tradeNum = order.getTradeNum();
			info.tradeName = order.getTradeName();
			info.tradeDescription = order.getTradeDescription();
			info.tradeTime = order.getTradeTime();
			try {
				info.tradeAmount = Long.parseLong(order.getTradeAmount());
			} catch (Exception e) {
				info.tradeAmount = 1L;
			}
			info.currency = order.getCurrency();
			info.notifyUrl = order.getNotifyUrl();
			// merchantSign is left out of the string being signed, since it is the field that will
			// receive the signature.
			List<String> exceptFields = Arrays.asList(new String[] { "merchantSign", "serialVersionUID" });
			try {
				// The sign string is turned into UTF-8 bytes and signed, and the signature is
				// stored as Base64. DEFAULT breaks lines every 76 characters and ends with a
				// newline.
				byte[] data = SignUtil.signString(info, exceptFields).getBytes("UTF-8");
				info.merchantSign = Base64.encodeToString(SignUtil.sign(data, "YOUR_MERCHANT_PRIVATE_KEY"), Base64.DEFAULT);
			} catch (Exception e) {
			}
			// A non-empty return is shown as a message. onActivityResult handles request code 1,
			// the value passed here.
			String result = WePay.pay(this, info, 1);
			if (!TextUtils.isEmpty(result)) {
				showMessage(result);
			}
		}
	}

	/**支付成功后重新获取用户信息（福币余额），保存后关闭页面*/
	private void reloadUser() {
		// Replaces the cancel listener set in initGestureDetector, so cancelling the dialog during
		// this reload runs RechargeCancelListener instead.
		loadingDialog.setOnCancelListener(new RechargeCancelListener(this));
		addTextTask(new RechargeProductTask(this));
	}

	private void handlePayResult(Intent data) {
		// A result_code outside 00 to 03 shows nothing. Only 00 goes on to reload the user.
		String resultCode = data.getExtras().getString("result_code");
		if ("00".equals(resultCode)) {
			showMessage("支付成功");
			reloadUser();
		}
		if ("01".equals(resultCode)) {
			showMessage("支付失败");
		}
		if ("02".equals(resultCode)) {
			showMessage("取消支付");
		}
		if ("03".equals(resultCode)) {
			showMessage("未知原因");
		}
	}

	protected void initGestureDetector() {
		resources = getResources();
		titleView.setText("充值");
		// 从个人中心进入时带"user"，从福币明细进入时取本地保存的用户
		user = (UserProfile) getIntent().getSerializableExtra("user");
		if (user == null) {
			user = currentUser;
		}
		cardNumberInput.setOnFocusChangeListener(new AmountFocus50Listener(this));
		cardNameInput.setOnFocusChangeListener(new AmountFocus100Listener(this));
		cardExpiryInput.setOnFocusChangeListener(new AmountFocus200Listener(this));
		cardCvvInput.setOnFocusChangeListener(new AmountFocus500Listener(this));
		idNumberInput.setOnFocusChangeListener(new AmountFocus1000Listener(this));
		amountInput.setOnFocusChangeListener(new CustomAmountFocusListener(this));
		amountInput.setOnEditorActionListener(new RechargeEditorActionListener(this));
		loadingDialog.setOnCancelListener(new RechargeDialogCancelListener(this));
		setGestureEnabled(true);
	}

	@Override
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.img_title_back:
			finish();
			break;
		case R.id.btn_confirm_recharge:
			// 其他金额在输入时可能已变化，以确认时的输入为准
			if (amountInput.hasFocus()) {
				amount = amountInput.getText().toString().trim();
			}
			// amount is still null if nothing was ever chosen. isEmpty treats null and "" alike,
			// so both cases stop with the prompt.
			if (StringUtils.isEmpty(amount)) {
				showMessage("请选择充值金额");
				break;
			}
			// Heepay is tested first. If neither radio is checked, the flow stops with a prompt.
			if (heepayRadio.isChecked()) {
				payBank = "heepay";
			} else if (jdpayRadio.isChecked()) {
				payBank = "jdpay";
			} else {
				showMessage("请选择支付方式");
				break;
			}
			// The network is checked last, so an offline user still sees the selection prompts
			// first.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToast(R.string.network_error);
				break;
			}
			addTextTask(new RechargePayInfoTask(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data is ignored, so a payment screen that returns no intent shows no message.
		if (data == null) {
			return;
		}
		// These two resultCode values go to handlePayResult whatever the requestCode is.
		if (resultCode == 458769 || resultCode == 458753) {
			handlePayResult(data);
		} else if (requestCode == 1 && resultCode == 0 && data.getExtras() != null) {
			TradeResultInfo info = (TradeResultInfo) data.getExtras().getSerializable("payResult");
			if (info != null) {
				switch (info.resultStatus) {
				case 0:
					showMessage("取消支付");
					break;
				case 1:
					showMessage("支付成功");
					reloadUser();
					break;
				case 2:
					showMessage("支付失败");
					break;
				default:
					break;
				}
			} else {
				showMessage("未知原因");
			}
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
		setContentView(R.layout.activity_recharge);
		ViewInjector.from(this).inject();
		this.initGestureDetector();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any queued text tasks, such as the pay-info request or the user reload.
		cancelTextTasks();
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
