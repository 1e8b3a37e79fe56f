/*
 * Shows one discount order's details. onCreate reads the "discount" extra and the current user,
 * then initView queues DiscountOrderDetailsLoadTask through the base class when the network is
 * available. showAddress fills a read-only address card, or hides it when given null. The discount
 * row opens DiscountMsgActivity with discountDetail's sid, and only once discountDetail is
 * non-null.
 */
package com.pridalor.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.entity.DiscountInfo;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

public class DiscountOrderDetailsActivity extends BaseActivity2<Void> {
	@ViewInject(id = R.id.title_text)
	private TextView titleView;
	@ViewInject(id = R.id.details_address_layout)
	private RelativeLayout addressLayout;
	@ViewInject(id = R.id.receive_name)
	private TextView receiverNameView;
	@ViewInject(id = R.id.receive_phone)
	private TextView receiverPhoneView;
	@ViewInject(id = R.id.receive_address)
	private TextView receiverAddressView;
	@ViewInject(id = R.id.receive_image)
	private ImageView statusImage;
	@ViewInject(id = R.id.discount_image)
	ImageView productImage;
	@ViewInject(id = R.id.order_no)
	TextView orderNoView;
	@ViewInject(id = R.id.order_time)
	TextView orderTimeView;
	@ViewInject(id = R.id.order_status)
	TextView orderStatusView;
	@ViewInject(id = R.id.product_name)
	TextView productNameView;
	@ViewInject(id = R.id.product_price)
	TextView priceView;
	@ViewInject(id = R.id.product_quantity)
	TextView quantityView;
	@ViewInject(id = R.id.total_discount)
	TextView discountView;
	@ViewInject(id = R.id.discount_btn)
	TextView discountButtonView;
	@ViewInject(id = R.id.confirm_btn)
	Button confirmButton;

	Context context;
	DiscountInfo discount;
	/**
	 * Stays null until something assigns it, and until then clicks on the discount row are
	 * ignored.
	 */
	DiscountInfo discountDetail;
	UserProfile user;
	LoadingDialog loadingDialog;

	void showAddress(Address address) {
		if (address != null) {
			addressLayout.setVisibility(View.VISIBLE);
			// The card is turned non-clickable here, so the address cannot be changed from the
			// details screen.
			addressLayout.setClickable(false);
			statusImage.setVisibility(View.GONE);
			receiverNameView.setText(address.getName());
			receiverPhoneView.setText(address.getPhone());
			receiverAddressView.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getStreet());
		} else {
			addressLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Without network it dismisses the loading dialog and shows a toast; otherwise the load task
	 * is queued through the base class's addTextTask.
	 */
	private void loadDiscount() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			UiUtils.dismissDialog(loadingDialog);
			ToastUtils.showToast(context, R.string.error_network_unavailable);
		} else {
			addTextTask(new DiscountOrderDetailsLoadTask(this));
		}
	}

	protected void initView() {
		titleView.setText("订单详情");
		loadDiscount();

	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.discount_layout:
			if (discountDetail != null) {
				Intent intent = new Intent(context, DiscountMsgActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("sid", discountDetail.getSid());
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.confirm_btn:
			// The confirm button currently only shows a toast.
			ToastUtils.showMessage(context, "sure");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discount_order_details);
		// context and loadingDialog are set before initView because loadDiscount uses both on its
		// no-network path.
		context = this;
		ViewInjector.from(this).inject();
		discount = (DiscountInfo) getIntent().getExtras().getSerializable("discount");
		user = userStore.queryUser();
		loadingDialog = new LoadingDialog(context);
		initView();

	}
}
