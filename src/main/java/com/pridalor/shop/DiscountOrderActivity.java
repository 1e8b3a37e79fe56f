/*
 * Lets the user confirm a discounted product purchase: it picks a quantity and delivery address,
 * shows the running total, pays through one of two payment SDKs, and saves the order once payment
 * succeeds. onCreate injects the views and calls initView. initView reads the "product" extra,
 * starts the default-address load and posts message 1 so handleMessage fills in the total. The pay
 * click checks the quantity and address, then runs DiscountOrderPayTask when the network is up.
 * Payment results come back through onActivityResult, and a success calls submitOrder. Fields such
 * as amount, address, order and payInfo are shared between the click handlers, the tasks and the
 * result callbacks.
 */
package com.pridalor.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.entity.HeepayOrder;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.TradeOrder;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.AlertDialogBuilder;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.junnet.heepay.ui.activity.WelcomeActivity;
import com.stats.agent.StatisticsAgent;
import com.wangyin.wepay.TradeInfo;
import com.wangyin.wepay.TradeResultInfo;
import com.wangyin.wepay.WePay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import android.util.Base64;

import wangyin.app.server.util.SignUtil;

/**
 * Implements Handler.Callback so the handler created in initView delivers its messages to
 * handleMessage on the main thread.
 */
public class DiscountOrderActivity extends Activity implements Callback {

	@ViewInject(id = R.id.discount_order_quantity)
	EditText quantityEdit;
	@ViewInject(id = R.id.title_text)
	private TextView titleView;
	@ViewInject(id = R.id.addressLayout)
	RelativeLayout addressLayout;
	@ViewInject(id = R.id.add_address)
	RelativeLayout addAddressLayout;
	@ViewInject(id = R.id.receive_name)
	private TextView receiverNameView;
	@ViewInject(id = R.id.receive_phone)
	private TextView receiverPhoneView;
	@ViewInject(id = R.id.receive_address)
	private TextView receiverAddressView;
	@ViewInject(id = R.id.order_total_price)
	private TextView totalPriceView;
	@ViewInject(id = R.id.order_price)
	private TextView priceView;
	@ViewInject(id = R.id.order_quantity)
	private TextView quantityView;
	@ViewInject(id = R.id.order_product_name)
	private TextView productNameView;
	@ViewInject(id = R.id.heepay_select)
	private RadioButton heepayRadio;
	@ViewInject(id = R.id.jdpay_select)
	private RadioButton jdpayRadio;
	/**
	 * Read by payWithWePay, which does nothing while this is null; nothing in this class assigns
	 * it.
	 */
	TradeOrder payInfo = null;
	/**
	 * Changed only when the pay button is clicked and a radio button is checked, so with neither
	 * checked the last value (initially "heepay") stays.
	 */
	String payType = "heepay";

	Product product;
	Address address;
	ArrayList<Address> addresses;
	private Context context;
	private BaseApplication application;
	LocalDataStore cache;
	ResponseParser session;
	UserProfile user;
	/**
	 * Dereferenced without a null check in launchWelcome, so it must be set before that method
	 * runs.
	 */
	HeepayOrder order = null;
	LoadingDialog loadingDialog;
	AlertDialogBuilder quantityDialog;
	Handler handler;
	String quantityText;
	/**
	 * Total price, recomputed by computeAmount on every message 1 and again on the pay click, then
	 * scaled to the smallest currency unit in payWithWePay.
	 */
	float amount;
	private final String tag = "DiscountOrderActivity";
	private Bundle bundle;

	/**
	 * Maps the "result_code" extra to a toast. Only "00" goes on to save the order; "01" to "03"
	 * just report, and any other code shows nothing.
	 */
	private void handlePayResult(Intent data) {
		Bundle bundle = data.getExtras();
		String resultCode = bundle.getString("result_code");
		if ("00".equals(resultCode)) {
			ToastUtils.showMessage(context, "支付成功");
			submitOrder();
		}

		if ("01".equals(resultCode)) {
			ToastUtils.showMessage(context, "支付失败");
		}
		if ("02".equals(resultCode)) {
			ToastUtils.showMessage(context, "取消支付");
		}

		if ("03".equals(resultCode)) {
			ToastUtils.showMessage(context, "未知原因");
		}
	}

	/**
	 * When there is no network, the loading dialog is dismissed so it does not stay on screen with
	 * no task running.
	 */
	private void checkNetworkAndPay() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtils.showToast(context, R.string.error_network_unavailable);
			UiUtils.dismissDialog(loadingDialog);
		} else {
			new DiscountOrderPayTask(this).execute();
		}
	}

	/**
	 * Passes the token id, agent id and bill number to WelcomeActivity. The agent id goes through
	 * Integer.parseInt, which throws NumberFormatException if it is not numeric. The reply is
	 * matched in onActivityResult by result code, not by this request code.
	 */
	final void launchWelcome() {
		bundle = new Bundle();
		bundle.putString("tid", order.getTokenId());
		bundle.putInt("aid", Integer.parseInt(order.getAgentId()));
		bundle.putString("bn", order.getBillNo());
		startActivityForResult(new Intent(this, WelcomeActivity.class).putExtras(bundle),
				262144);
	}

	/**
	 * Builds a TradeInfo from payInfo, signs every field except the signature itself, and hands it
	 * to WePay with request code 1, which onActivityResult matches together with result code 0.
	 */
	final void payWithWePay() {
		if (payInfo != null) {
			TradeInfo info = new TradeInfo();
			info.token = payInfo.getToken();
			info.merchantNum = payInfo.getMerchantNum();
			info.merchantRemark = payInfo.getMerchantRemark();
			info.tradeNum = payInfo.getTradeNum();
			info.tradeName = payInfo.getTradeName();
			info.tradeDescription = payInfo.getTradeDescription();
			info.tradeTime = payInfo.getTradeTime();
			try{
			    // Converts amount to hundredths and truncates, for example 7.5 becomes 750.
			    info.tradeAmount = (long) (amount*100);
			}catch(Exception e){
				info.tradeAmount=1L;
			}
			info.currency = payInfo.getCurrency();
			info.notifyUrl = payInfo.getNotifyUrl();
			// merchantSign is left out because it is the value being computed, and
			// serialVersionUID is left out because it is not trade data.
			List<String> exceptFields = Arrays.asList(new String[] { "merchantSign", "serialVersionUID" });
			try {
				String data = SignUtil.signString(info, exceptFields);
				byte[] byteData = data.getBytes("UTF-8");
				// If signing throws, the exception is swallowed, merchantSign stays unset and the
				// payment call still goes ahead.
				info.merchantSign = Base64.encodeToString(SignUtil.sign(byteData,
						"YOUR_MERCHANT_PRIVATE_KEY"), Base64.DEFAULT);
			} catch (Exception localException) {
			}

			String result = WePay.pay(this, info, 1);
			// A non-empty string returned by WePay.pay is shown to the user as-is.
			if (!TextUtils.isEmpty(result)) {
				ToastUtils.showMessage(this, result);
			}
		}
	}

	private void loadDefaultAddress() {
		new DiscountOrderAddressLoadTask(this).execute();
	}

	private void submitOrder() {
		new DiscountOrderSaveTask(this).execute();
	}

	/**
	 * Needs address to be non-null. It swaps the "add address" prompt for the filled address card,
	 * and the address parts are joined with no separator.
	 */
	final void showAddress() {
		receiverNameView.setText(address.getName());
		receiverPhoneView.setText(address.getPhone());
		receiverAddressView.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getStreet());
		addAddressLayout.setVisibility(View.GONE);
		addressLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Quantity times unit price, for example "3" and "2.5" give 7.5. Throws NumberFormatException
	 * if the quantity field is empty or not an integer.
	 */
	private float computeAmount() {
		return Integer.parseInt(quantityEdit.getText().toString().trim())
				* Float.parseFloat(product.getPrice());
	}

	/**
	 * Must run after view injection and after context and application are set. The address load is
	 * asynchronous, so the address card is filled in later.
	 */
	protected void initView() {
		titleView.setText("确认订单");

		cache = new LocalDataStore(context);
		session = new ResponseParser(application);
		user = cache.queryUser();
		handler = new Handler(this);
		product = (Product) this.getIntent().getExtras().getSerializable("product");
		loadDefaultAddress();

		productNameView.setText(product.getName());
		priceView.setText("￥" + product.getPrice());
		quantityView.setText(product.getRemainCount() + "份");
		// The quantity starts at the full remaining count, and the message sent next shows its
		// total.
		quantityEdit.setText(product.getRemainCount());
		handler.sendEmptyMessage(1);

	}

	/**
	 * The plus and minus buttons keep the quantity between 1 and the remaining count, and each
	 * change posts message 1 so the total follows the quantity.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.quantity_plus:
			int number = Integer.parseInt(quantityEdit.getText().toString().trim());
			if (number < Integer.parseInt(product.getRemainCount())) {
				number += 1;
				quantityEdit.setText(number + "");
				handler.sendEmptyMessage(1);
			}
			break;
		case R.id.quantity_minus:
			number = Integer.parseInt(quantityEdit.getText().toString().trim());
			if (number > 1) {
				number -= 1;
				quantityEdit.setText(number + "");
				handler.sendEmptyMessage(1);
			}
			break;
		case R.id.discount_order_quantity:
			// The dialog shows the remaining count, and its input is watched and confirmed by
			// listeners that get this activity.
			quantityDialog = new AlertDialogBuilder(context).builder();
			quantityDialog.messageView.setText(product.getRemainCount());
			quantityDialog.inputEdit.addTextChangedListener(new DiscountOrderTextWatcher(this));
			quantityDialog.setNegativeButton("取消", new DiscountOrderClickListener(this)).setPositiveButton("确定",
					new DiscountOrderConfirmClickListener(this)).show();

			break;
		// Both address screens use request code 1000, and onActivityResult reads the "address"
		// extra from their reply.
		case R.id.addressLayout:
			Bundle bundle = new Bundle();
			bundle.putString("receive_type", "DiscountOrderActivity");
			bundle.putSerializable("address", address);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(this, ReceiveAddressActivity.class);
			startActivityForResult(intent, 1000);
			break;
		case R.id.add_address:
			Bundle addAddressBundle = new Bundle();
			addAddressBundle.putString("receive_type", "DiscountOrderActivity");

			Intent addAddressIntent = new Intent();
			addAddressIntent.putExtras(addAddressBundle);
			addAddressIntent.setClass(this, AddReceiveAddressActivity.class);
			startActivityForResult(addAddressIntent, 1000);
			break;
		case R.id.heepay_text:
			heepayRadio.toggle();
			break;
		case R.id.jdpay_text:
			jdpayRadio.toggle();
			break;
		case R.id.pay_text:
			if (this.heepayRadio.isChecked()) {
				payType = "heepay";
			}
			if (this.jdpayRadio.isChecked()) {
				payType = "jdpay";
			}
			quantityText = quantityEdit.getText().toString().trim();
			// An empty quantity returns silently before computeAmount, which would throw on it.
			if (StringUtils.isEmpty(quantityText)) {
				return;
			}
			amount = computeAmount();
			if (address == null) {
				ToastUtils.showMessage(context, "请先填写收货地址");
				return;
			}
			checkNetworkAndPay();

			break;
		default:
			break;
		}
	}

	/**
	 * Only message 1 is handled; returning false leaves the message unconsumed.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			amount = computeAmount();
			totalPriceView.setText("￥" + amount);
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {

			if (requestCode == 1000) {
				Address local_address = (Address) data.getExtras().getSerializable("address");
				if (local_address != null) {
					address = local_address;
					showAddress();
				}

			}
			if (resultCode == 458769) {
				handlePayResult(data);
			}

			else if (resultCode == 458753) {
				handlePayResult(data);
			}

			else if (requestCode == 1 && resultCode == 0) {
				if ((data != null) && (data.getExtras() != null)) {
					TradeResultInfo info = (TradeResultInfo) data.getExtras().getSerializable("payResult");
					if (info != null) {
						// Status 1 saves the order; 0 and 2 only report; any other status does
						// nothing.
						switch (info.resultStatus) {
						case 0:
							ToastUtils.showMessage(context, "取消支付");
							return;
						case 1:
							ToastUtils.showMessage(context, "支付成功");
							submitOrder();
							break;
						case 2:
							ToastUtils.showMessage(context, "支付失败");

							return;

						}
					} else {
						ToastUtils.showMessage(context, "未知原因");
					}
				}
			}

		}
		return;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.top_in, R.anim.top_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before injection, and context and loadingDialog must exist before
		// initView, which uses both.
		setContentView(R.layout.discount_order);

		application = (BaseApplication) getApplication();
		context = this;
		ViewInjector.from(this).inject();
		loadingDialog = new LoadingDialog(context);
		initView();

	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name matches the one passed in onResume so the statistics agent can pair start
		// and end.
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
