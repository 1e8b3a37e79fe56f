/*
 * Shows the checkout screen for the products passed in the launching Intent and lets the user pay
 * with their coin balance, one of two payment channels, or both. initViews loads the stored user
 * and the products, computes the coin total and binds the listeners. The submit button validates
 * the choice, sets payBank and balance, and queues a PayStatusTask. startWelcome and pay open the
 * heepay and WePay payment screens once session or tradeOrder has been filled in. onActivityResult
 * turns the returned codes into toasts; on success, onPaySuccess removes the products locally,
 * notifies the cart screen and runs PayCompleteRunnable a second later.
 */
package com.pridalor.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.views.ScrollViewListView;
import com.pridalor.yyt.widget.dialog.ConfirmDialogBuilder;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.util.Base64;

import wangyin.app.server.util.SignUtil;

public class PayActivity extends com.pridalor.yyt.base.BaseTaskActivity {
	
	@com.pridalor.yyt.views.ViewInject(id = R.id.product_list)
	private ScrollViewListView productList;
	@com.pridalor.yyt.views.ViewInject(id = R.id.txt_coupon_total)
	private TextView couponCountText;
	@com.pridalor.yyt.views.ViewInject(id = R.id.title)
	private TextView titleText;
	@com.pridalor.yyt.views.ViewInject(id = R.id.coupon_ckb)
	private CheckBox couponCheckBox;
	@com.pridalor.yyt.views.ViewInject(id = R.id.txt_have_coupon_count)
	private TextView couponHintText;
	@com.pridalor.yyt.views.ViewInject(id = R.id.pay_way_layout)
	private LinearLayout couponLayout;
	@com.pridalor.yyt.views.ViewInject(id = R.id.txt_total)
	private TextView totalText;
	@com.pridalor.yyt.views.ViewInject(id = R.id.img_arrow)
	private ImageView arrowIcon;
	/**
	 * Cart items read from the Intent extra "products". The totals, the order JSON and
	 * onPaySuccess all read this list, so it must be set before refreshCoupons runs.
	 */
	ArrayList<Product> products;
	
	LoadingDialog loadingDialog;
	
	private PayActivityHandler handler;
	private Bundle payBundle;

	UserProfile userInfo;
	com.pridalor.yyt.util.ResponseParser prefs;
	private com.pridalor.yyt.base.ActivityHub activityHub;
	/**
	 * Order data for the WePay channel; pay does nothing while this is null.
	 */
	com.pridalor.yyt.entity.TradeOrder tradeOrder = null;
	/**
	 * Order data for the heepay channel. startWelcome reads it without a null check, so it must be
	 * filled in before that call.
	 */
	com.pridalor.yyt.entity.HeepayOrder session = null;
	/**
	 * couponTotal is the sum of all buy counts, recomputed by refreshCoupons. balance is set to 1
	 * on submit when the coin box is checked and 0 otherwise, and is sent as the "balance" field.
	 */
	private int couponTotal = 0, balance = 0;
	private BaseApplication app;
	
	com.pridalor.yyt.adapter.ParticipantListAdapter productAdapter;
	com.pridalor.yyt.db.LocalDataStore database;
	
	@com.pridalor.yyt.views.ViewInject(id = R.id.jdpay)
	private RadioButton jdpayRadio;
	@com.pridalor.yyt.views.ViewInject(id = R.id.heepay)
	private RadioButton heepayRadio;
	Context context;
	/**
	 * Changed on submit only when a channel radio is checked, so a coin-only order still sends
	 * "heepay".
	 */
	private String payBank = "heepay";
	
	/**
	 * startWelcome always builds payBundle but opens the payment screen only while this is true.
	 */
	boolean autoPay = true;
	
	/**
	 * Turns the result_code extra into a toast. Only "00" counts as success and calls
	 * onPaySuccess; a code outside "00"–"03" shows nothing. data and its extras must be non-null.
	 */
	private void handleResult(Intent data) {
		String code = data.getExtras().getString("result_code");
		if ("00".equals(code)) {
			com.pridalor.yyt.util.ToastUtils.showMessage(this, "支付成功");
			onPaySuccess();
		}
		if ("01".equals(code))
			com.pridalor.yyt.util.ToastUtils.showMessage(this, "支付失败");
		if ("02".equals(code))
			com.pridalor.yyt.util.ToastUtils.showMessage(this, "取消支付");
		if ("03".equals(code))
			com.pridalor.yyt.util.ToastUtils.showMessage(this, "未知原因");
	}

	final void openPage(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (bundle != null)
			intent.putExtras(bundle);
		startActivity(intent);
	}

	private final String tag = "PayActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		com.pridalor.yyt.views.ViewInjector.from(this).inject();
		initViews();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_stay, R.anim.slide_out_right);
	}

	/**
	 * The delete button passes the expired products to PayRemoveListener; the later button uses
	 * EmptyClickListener.
	 */
	void showExpiredDialog(final ArrayList<Product> products) {
		new ConfirmDialogBuilder(this).build().setTitle("提示").setMessage("发现过期商品，是否删除？")
				.setPositiveButton("立即删除", new PayRemoveListener(this, products))
				.setNegativeButton("稍后再说", new EmptyClickListener(this)).show();
	}

	/**
	 * With removeCoupon, the amount due is couponTotal minus the coin balance from getCompany, cut
	 * to an int and floored at 0. For example, 10 items with "3.5" coins gives (int) 6.5 = 6,
	 * shown as ¥6; with "12" coins it gives -2, shown as ¥0. Without removeCoupon the full
	 * couponTotal is shown. getCompany must parse as a float.
	 */
	void updateTotal(boolean removeCoupon) {
		if (removeCoupon) {
			int total = (int) (couponTotal - Float.parseFloat(userInfo.getCompany()));
			if (total > 0)
				totalText.setText("￥" + total);
			else
				totalText.setText("￥0");
		} else {
			totalText.setText("￥" + couponTotal);
		}
	}



	private void createHandler() {
		handler = new PayHandler(this);
	}

	/**
	 * loadingDialog must already exist; initViews creates it before calling this.
	 */
	private void bindListeners() {
		couponCheckBox.setOnCheckedChangeListener(new PayCheckedChangeListener(this));
		loadingDialog.setOnCancelListener(new PayCancelListener(this));
	}
	final void fetchBalance() {
		addTask(new PayInfoLoadTask(this));
	}
	/**
	 * When there is no network, only a toast is shown and no task is queued.
	 */
	private void startPay() {
		if (!com.pridalor.yyt.util.NetworkUtils.isNetworkAvailable(this)) {
			com.pridalor.yyt.util.ToastUtils.showToast(this, R.string.network_error);
			return;
		}
		addTask(new PayStatusTask(this));
	}

	/**
	 * Recomputes couponTotal as the sum of buy counts and shows it as the coin count. If the user
	 * has a coin balance and a channel radio is checked, the total shown is couponTotal minus the
	 * coins cut to an int, with no floor at 0. For example, 5 items and 8 coins shows ¥-3.
	 */
	final void refreshCoupons() {
		couponTotal = 0;
		for (int i = 0; i < products.size(); i++)
			couponTotal += products.get(i).getBuyCount();
		couponCountText.setText(new StringBuilder(String.valueOf(couponTotal)).append("个福币").toString());
		if (StringUtils.isNotEmpty(userInfo.getCompany())) {
			couponHintText.setText("(您的福币：" + userInfo.getCompany() + ")");
			if (heepayRadio.isChecked() || jdpayRadio.isChecked())
				totalText.setText("￥" + (int) (couponTotal - Float.parseFloat(userInfo.getCompany())));
			else
				totalText.setText("￥" + couponTotal);
		} else {
			couponHintText.setText("（您的福币：0）");
		}
		// When the coins exceed the total, for example 20 coins for 12 items, the coin box is
		// pre-checked and the channel layout is updated. Equal amounts leave the box as it is.
		if (StringUtils.isNotEmpty(userInfo.getCompany()) && Float.parseFloat(userInfo.getCompany()) > couponTotal) {
			couponCheckBox.setChecked(true);
			updateCouponVisibility();
		}
	}

	/**
	 * getAgentId must parse as an int. The bundle keys tid, aid and bn are what the heepay
	 * WelcomeActivity receives.
	 */
	final void startWelcome() {
		payBundle = new Bundle();
		payBundle.putString("tid", session.getTokenId());
		payBundle.putInt("aid", Integer.parseInt(session.getAgentId()));
		payBundle.putString("bn", session.getBillNo());
		if (autoPay) {
			Intent intent = new Intent(this, WelcomeActivity.class);
			intent.putExtras(payBundle);
			startActivityForResult(intent, 262144);
		}
	}

	/**
	 * Copies tradeOrder field by field into a TradeInfo, signs it and starts WePay with request
	 * code 1, which onActivityResult matches. A trade amount that does not parse as an integer
	 * becomes 1.
	 */
	final void pay(){
		if (tradeOrder != null) {
    		TradeInfo tradeInfo = new TradeInfo();
    		tradeInfo.token = tradeOrder.getToken();
    		tradeInfo.merchantNum = tradeOrder.getMerchantNum();
    		tradeInfo.merchantRemark = tradeOrder.getMerchantRemark();
            tradeInfo.tradeNum = tradeOrder.getTradeNum();
            tradeInfo.tradeName = tradeOrder.getTradeName();
            tradeInfo.tradeDescription = tradeOrder.getTradeDescription();
            tradeInfo.tradeTime = tradeOrder.getTradeTime();
            try {
            	tradeInfo.tradeAmount = Integer.valueOf(tradeOrder.getTradeAmount());
            } catch (Exception e) {
    			tradeInfo.tradeAmount = 1;
    		}
            tradeInfo.currency = tradeOrder.getCurrency();
            tradeInfo.notifyUrl = tradeOrder.getNotifyUrl();
            
            // The signing string leaves out merchantSign, which holds the result, and
            // serialVersionUID.
            List exclude = Arrays.asList(new String[] {"merchantSign", "serialVersionUID"});
            byte[] data = null;
            try {
                // The signature is SignUtil.sign over the UTF-8 bytes of the signing string,
                // stored as Base64 with DEFAULT flags.
                data = SignUtil.signString(tradeInfo, exclude).getBytes("UTF-8");
                tradeInfo.merchantSign = Base64.encodeToString(SignUtil.sign(data, "YOUR_MERCHANT_RSA_PRIVATE_KEY"), Base64.DEFAULT);
            } catch (Exception e1) {
              
            }
            // A non-empty return from WePay.pay is an error message, shown as a toast.
            String error = WePay.pay(this, tradeInfo, 1);
            if (!TextUtils.isEmpty(error))
            	com.pridalor.yyt.util.ToastUtils.showMessage(context, error);
    	}
	}

	    /**
	     * The two listed result codes both go to handleResult, whatever the requestCode.
	     * Separately, a WePay result arrives with requestCode 1 and resultCode 0 and carries a
	     * TradeResultInfo under "payResult": status 1 is success, 0 is cancel, 2 is failure, and
	     * any other status is ignored.
	     */
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data)
	    {
	        super.onActivityResult(requestCode, resultCode, data);

	        if (resultCode == 458769)
	        {
	            handleResult(data);
	        }
	        else if (resultCode == 458753)
	        {
	            handleResult(data);
	        }


	        if (requestCode == 1 && resultCode == 0) {
                if (data != null && data.getExtras() != null) {
                    TradeResultInfo result = (TradeResultInfo) data.getExtras().getSerializable(
                            "payResult");
                    if(result != null) {
                        int status = result.resultStatus;
                        switch (status) {
                        case 0:
                        	com.pridalor.yyt.util.ToastUtils.showMessage(context, "取消支付");
                            break;
                        case 1:
                        	com.pridalor.yyt.util.ToastUtils.showMessage(context, "支付成功");
                            onPaySuccess();
                            break;
                        case 2:
                        	com.pridalor.yyt.util.ToastUtils.showMessage(context, "支付失败");
                            break;
                        default:
                            break;
                        }
                    } else {
                        com.pridalor.yyt.util.ToastUtils.showMessage(context, "result is null");
                    }
                }
            }


		}

	    /**
	     * Deletes each paid product from the local store and refreshes the adapter. It then sends
	     * message 100 to the handler registered in activityHub as "ShopCartActivity" and runs
	     * PayCompleteRunnable after 1000 ms. That screen must be registered, because the handler
	     * is used without a null check.
	     */
	    final void onPaySuccess() {
			for (int i = 0; i < products.size(); i++)
				database.deleteProduct(products.get(i));
			productAdapter.setItems(products);
			
			final Handler cartHandler = activityHub.getHandler("ShopCartActivity");
			cartHandler.sendEmptyMessage(100);
			handler.postDelayed(new PayCompleteRunnable(this), 1000);
		}
		
		/**
		 * Builds the payOrder request body, sending numbers such as num, balance and money_count
		 * as strings. For example, two products with buy counts 2 and 3 give money_count "5".
		 * Returns null if a put throws JSONException.
		 */
		final String buildOrderJson() {
			try {
				JSONObject json = new JSONObject();
				json.put("action", "payOrder");
				json.put("user_id", userInfo.getUserId());
				json.put("pay_bank", payBank);
				json.put("key", userInfo.getKey());
				json.put("regtype", "2");
				json.put("balance", String.valueOf(balance));
				JSONArray cartList = new JSONArray();
				for (int i = 0; i < products.size(); i++) {
					Product product = (Product) products.get(i);
					JSONObject cartItem = new JSONObject();
					cartItem.put("shopid", product.getProductId());
					cartItem.put("num", String.valueOf(product.getBuyCount()));
					cartItem.put("money", product.getMoney());
					cartItem.put("shenyu", product.getRemainCount());
					cartList.put(i, cartItem);
				}

				json.put("cartlist", cartList);
				json.put("money_count", String.valueOf(totalCount()));
				return json.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		private int totalCount() {
			int total = 0;
			for (int i = 0, size = products.size(); i < size; i++)
				total += products.get(i).getBuyCount();
			return total;
		}
		
		/**
		 * The channel layout is hidden only when the coin box is checked and the coins cover the
		 * whole total; for example, 10 items and 10 coins gives 0, so it is hidden. In every other
		 * case it is visible.
		 */
		final void updateCouponVisibility() {
			if (couponCheckBox.isChecked()) {
				if (couponTotal - Float.parseFloat(userInfo.getCompany()) > 0)
					couponLayout.setVisibility(View.VISIBLE);
				else
					couponLayout.setVisibility(View.GONE);
			} else {
				couponLayout.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * The order of steps matters: database comes before userInfo, products before
		 * refreshCoupons, and loadingDialog before bindListeners. updateTotal runs after
		 * refreshCoupons so it sees the box state that refreshCoupons may have set.
		 */
		protected void initViews() {
		    context = this;
			app = (BaseApplication) getApplication();
			prefs = new com.pridalor.yyt.util.ResponseParser(app);
			activityHub = com.pridalor.yyt.base.ActivityHub.getInstance();
			database = new com.pridalor.yyt.db.LocalDataStore(this);
			userInfo = database.queryUser();
			titleText.setText("支付订单");
			// The launching Intent must carry extras, because getExtras is used without a null
			// check.
			products = (ArrayList<Product>) getIntent().getExtras().getSerializable("products");
			loadingDialog = new LoadingDialog(this);
			refreshCoupons();
			productAdapter = new com.pridalor.yyt.adapter.ParticipantListAdapter(this, products);
			productList.setAdapter(productAdapter);
			if (couponCheckBox.isChecked())
				updateTotal(true);
			else
				updateTotal(false);
			bindListeners();
			createHandler();
		}

		/**
		 * The coupon and channel rows toggle their controls, so tapping anywhere on a row works
		 * like tapping the control.
		 */
		public void doClick(View v) {
			switch (v.getId()) {
			case R.id.go_back:
				finish();
				break;
			case R.id.product_count_layout:
				if (productList.getVisibility() == View.VISIBLE) {
					productList.setVisibility(View.GONE);
					arrowIcon.setBackgroundResource(R.drawable.arrow_down);
				} else if (productList.getVisibility() == View.GONE) {
					productList.setVisibility(View.VISIBLE);
					arrowIcon.setBackgroundResource(R.drawable.arrow_up);
				}				
				break;
			case R.id.coupon_layout:
				couponCheckBox.toggle();
				break;
			case R.id.heepay_layout:
				heepayRadio.toggle();
				break;
			case R.id.jdpay_layout:
				jdpayRadio.toggle();
				break;
			// Checks run in this order: a way to pay is chosen, coins are either enough or a
			// channel is also chosen, and the product list is non-empty. Only then is payBank set
			// and startPay called.
			case R.id.btn_submit:
				if (couponCheckBox.isChecked())
					balance = 1;
				else
					balance = 0;
				if (!couponCheckBox.isChecked() && !jdpayRadio.isChecked() && !heepayRadio.isChecked()) {
					com.pridalor.yyt.util.ToastUtils.showMessage( context,"请选择支付方式");
					return;
				}
				// Coins below the total, for example 3 coins for 5 items, need a channel as well.
				if (couponCheckBox.isChecked() && Float.parseFloat(userInfo.getCompany()) < couponTotal) 
					if(!jdpayRadio.isChecked() && !heepayRadio.isChecked()){
						com.pridalor.yyt.util.ToastUtils.showMessage( context,"您的福币不够，请选择支付方式");
						return;
			    }
				if (products == null || products.size() == 0) {
					com.pridalor.yyt.util.ToastUtils.showMessage( context,"没有商品了");
					return;
				}
				if(heepayRadio.isChecked()){
					payBank = "heepay";
				}else if(jdpayRadio.isChecked()){
					payBank = "jdpay";
				}
				startPay();
				break;
			default:
				break;
			}
		}
		
		@Override
		public void onResume() {
			super.onResume();
			// Page start and end are reported under tag, matching onPause.
			StatisticsAgent.onPageStart(tag);
			StatisticsAgent.onResume(this);
		}

		@Override
		public void onPause() {
			super.onPause();
			StatisticsAgent.onPageEnd(tag);
			StatisticsAgent.onPause(this);
		}

}
