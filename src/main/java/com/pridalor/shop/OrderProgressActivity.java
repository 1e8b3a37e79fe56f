/*
 * Shows the delivery progress of a won product and drives its next step. onCreate inflates the
 * layout and calls initGestureDetector, which looks up every view, reads the "product" extra and,
 * when the network is up, queues an OrderProgressLoadTask. updateView then paints the product, the
 * chosen address and one of four order states from the progress field. The action button's label,
 * set by updateView, is what doClick later reads to choose between confirming the address,
 * confirming receipt or opening the share-order screen. Address changes come back through
 * onActivityResult under request code 1000 and overwrite selectedAddress and the address views.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.entity.AddressResult;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.task.LoadProductTask;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

public class OrderProgressActivity extends BaseActivity2<Void> {
    private final String tag = "OrderProgressActivity";

    RelativeLayout netErrorLayout;

    ScrollView contentScrollView;

    View netErrorView;

    LoadingDialog loadingDialog;

    Product product;

    /**
     * Order progress result. It starts null and is read by updateView, by the product click and by
     * the tracking-screen bundle, so it must be filled before updateView runs.
     */
    AddressResult progress = null;
    UserProfile userInfo;
    ArrayList<Address> addresses = null;
    /**
     * Starts as an empty Address rather than null. updateView and onActivityResult replace it, and
     * the address-card click passes it to ReceiveAddressActivity.
     */
    Address selectedAddress = new Address();

    private RelativeLayout addressLayout;
    private RelativeLayout noAddressLayout;

    private ImageView productImage;
    private TextView productTitleView;
    private TextView receiverNameView;
    private TextView receiverPhoneView;
    private TextView receiverAddressView;
    private TextView receiveTimeView;
    private TextView tipView;

    private Button actionButton;

    /**
     * Three step icons and labels with four bars around them. updateView sets each bar to 0 or 100
     * and each icon to the coloured or gray drawable to show how far the order has gone.
     */
    private TextView step1Icon;
    private TextView step2Icon;
    private TextView step3Icon;
    private TextView step1Label;
    private TextView step2Label;
    private TextView step3Label;
    private TextView step2Status;
    private TextView step3Status;
    private ProgressBar step1Bar;
    private ProgressBar step2Bar;
    private ProgressBar step3Bar;
    private ProgressBar step4Bar;
    private FrameLayout shippingFrame;
    private LinearLayout waitingLayout;

    /**
     * Runs from onCreate after setContentView, since every findViewById here needs the inflated
     * layout. It looks up the views, triggers the first load, and only then attaches the
     * back-button listener.
     */
    protected void initGestureDetector() {
        userInfo = userStore.queryUser();
        netErrorView = this.findViewById(R.id.include_net3);
        contentScrollView = (ScrollView) this.findViewById(R.id.order_progress_content);
        netErrorLayout = (RelativeLayout) this.findViewById(R.id.order_progress_net_error_layout);
        loadingDialog = new LoadingDialog(this);
        // The caller must supply a Serializable "product" extra. It is only forwarded later, to
        // the share-order screen.
        product = (Product) this.getIntent().getExtras().getSerializable("product");
        addresses = new ArrayList<Address>();

        TextView txtTitle = (TextView) this.findViewById(R.id.txt_header);
        txtTitle.setText("订单进度");

        step1Icon = (TextView) this.findViewById(R.id.progress_step1_icon);
        step1Bar = (ProgressBar) this.findViewById(R.id.progress_step1_bar);

        step1Label = (TextView) this.findViewById(R.id.progress_step1_label);

        step2Icon = (TextView) this.findViewById(R.id.progress_step2_icon);
        step2Bar = (ProgressBar) this.findViewById(R.id.progress_step2_bar);
        step3Bar = (ProgressBar) this.findViewById(R.id.progress_step3_bar);
        step2Label = (TextView) this.findViewById(R.id.progress_step2_label);
        step2Status = (TextView) this.findViewById(R.id.progress_shipping_status);
        step3Status = (TextView) this.findViewById(R.id.progress_receiving_status);
        step3Icon = (TextView) this.findViewById(R.id.progress_step3_icon);
        step4Bar = (ProgressBar) this.findViewById(R.id.progress_step4_bar);
        step3Label = (TextView) this.findViewById(R.id.progress_step3_label);

        receiveTimeView = (TextView) this.findViewById(R.id.progress_time_value);
        tipView = (TextView) this.findViewById(R.id.pregress_tip);
        actionButton = (Button) this.findViewById(R.id.progress_action_button);

        shippingFrame = (FrameLayout) this.findViewById(R.id.progress_shipping_step);
        waitingLayout = (LinearLayout) this.findViewById(R.id.progress_receiving_wait_layout);

        noAddressLayout = (RelativeLayout) this.findViewById(R.id.progress_no_address_layout);
        // Until updateView finds at least one address, the add-address prompt shows and the
        // address card stays hidden.
        noAddressLayout.setVisibility(View.VISIBLE);
        addressLayout = (RelativeLayout) this.findViewById(R.id.progress_address_layout);
        addressLayout.setVisibility(View.GONE);
        receiverNameView = (TextView) this.findViewById(R.id.receive_address_name);
        productImage = (ImageView) this.findViewById(R.id.progress_product_image);
        productTitleView = (TextView) this.findViewById(R.id.progress_product_title);
        receiverPhoneView = (TextView) this.findViewById(R.id.receive_address_phone);
        receiverAddressView = (TextView) this.findViewById(R.id.receive_address_detail);

        this.setGestureEnabled(true);
        loadOrderProgress();

        this.setupListeners();
    }
    private void setupListeners() {
        this.findViewById(R.id.btn_back)
                .setOnClickListener(new OrderProgressClickListener(this));
    }
    /**
     * 获取订单进度
     */
    final void loadOrderProgress() {
        // Offline, this shows a toast, closes the loading dialog, swaps the scroll content for the
        // net-error state view and hides the error layout. Online, the load task is queued through
        // the base class.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast(R.string.global_net_error);
            UiUtils.dismissDialog(loadingDialog);
            //错误提示
            UiUtils.showStateView("net", netErrorView, contentScrollView);
            netErrorLayout.setVisibility(View.GONE);
        } else {
            //加载订单进度
            this.addTextTask(new OrderProgressLoadTask(this));
        }
    }

    /**
     * 确认收货
     */
    private void confirmReceipt() {
        // Same offline handling as loadOrderProgress. With a network, OrderConfirmTask is queued
        // to confirm receipt.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast(R.string.global_net_error);
            UiUtils.dismissDialog(loadingDialog);
            //错误提示
            UiUtils.showStateView("net", netErrorView, contentScrollView);
            netErrorLayout.setVisibility(View.GONE);
        } else {
            //确认收货
            this.addTextTask(new OrderConfirmTask(this));
        }
    }

    /**
     * 确认地址
     */
    private void confirmAddress() {
        // Same offline handling as loadOrderProgress. With a network, OrderAddressConfirmTask is
        // queued to confirm the address.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast(R.string.global_net_error);
            UiUtils.dismissDialog(loadingDialog);
            //错误提示
            UiUtils.showStateView("net", netErrorView, contentScrollView);
            netErrorLayout.setVisibility(View.GONE);
        } else {
            //确认地址
            this.addTextTask(new OrderAddressConfirmTask(this));
        }
    }

    /**
     * Paints the screen from progress, which must be non-null and carry a product here. The
     * address section is handled first, then at most one state branch runs. A status other than
     * process0 to process3 leaves the step widgets and the button as they were.
     */
    final void updateView() {
        /**
         * 商品图像
         */
        ImageLoaderHelper.displayImage(this, productImage, progress.getProduct().getImageUrl());
        /**
         * 商品标题
         */
        productTitleView.setText(progress.getProduct().getTitle());

        /**
         * 订单状态
         */
        String state = progress.getStatus();
        addresses = progress.getAddresses();
        // A null or empty list falls to the else branch and shows the add-address prompt.
        if (addresses != null && addresses.size() > 0) {
            addressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
            // A single address is used whether or not it is flagged as default.
            if (addresses.size() == 1) {
                selectedAddress = addresses.get(0);
                receiverNameView.setText(selectedAddress.getName());
                receiverPhoneView.setText(selectedAddress.getPhone());
                receiverAddressView.setText(selectedAddress.getProvince() + selectedAddress.getCity()
                        + selectedAddress.getDistrict() + selectedAddress.getStreet());
            } else {
                // With several addresses, each one flagged "Y" overwrites the previous choice, so
                // the last flagged one wins. For example, flags N, Y, Y select the third. If none
                // is flagged, selectedAddress and the text views keep their earlier values.
                for (int i = 0; i < addresses.size(); i++) {
                    if ("Y".equals(addresses.get(i).getDefaultFlag())) {
                        selectedAddress = addresses.get(i);
                        receiverNameView.setText(selectedAddress.getName());
                        receiverPhoneView.setText(selectedAddress.getPhone());
                        receiverAddressView.setText(selectedAddress.getProvince() + selectedAddress.getCity()
                                + selectedAddress.getDistrict() + selectedAddress.getStreet());
                    }
                }
            }
        } else {
            noAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }

        // process0: only step 1 is done, so the first bar is full and the others are empty. The
        // button reads 确认地址, and the address card stays clickable so the user can change it before
        // confirming.
        if ("process0".equals(state)) {
            /**
             * 确认用户地址
             */
            waitingLayout.setVisibility(View.GONE);
            shippingFrame.setVisibility(View.GONE);
            step1Icon.setBackgroundResource(R.drawable.progress_group);
            step2Icon.setBackgroundResource(R.drawable.progress_group_gray);
            step3Icon.setBackgroundResource(R.drawable.progress_group_gray);
            step1Label.setTextColor(Color.parseColor("#333333"));
            step2Label.setTextColor(Color.parseColor("#D9D9D9"));
            step3Label.setTextColor(Color.parseColor("#D9D9D9"));
            step1Bar.setProgress(100);
            step2Bar.setProgress(0);
            step3Bar.setProgress(0);
            step4Bar.setProgress(0);
            //订单状态
            tipView.setText("确认地址后商家开始发货");
            //操作按钮
            actionButton.setVisibility(View.VISIBLE);
            // doClick matches this label text literally to call confirmAddress, so both must
            // change together.
            actionButton.setText("确认地址");
            actionButton.setClickable(true);
            addressLayout.setClickable(true);
            actionButton.setTextColor(Color.WHITE);
            actionButton.setBackgroundResource(R.drawable.btn_and_status_or_blue);
        } else if ("process1".equals(state) || "process2".equals(state)) {
            /**
             * 等待发货或者等待收货
             */
            waitingLayout.setVisibility(View.VISIBLE);
            // process1 and process2 share the waiting panel, the patience tip and the 确认收货 label,
            // and both lock the address card. Only the inner branch decides whether the button is
            // enabled.
            shippingFrame.setVisibility(View.GONE);
            shippingFrame.setVisibility(View.GONE);
            //订单状态
            tipView.setText("请您耐心等待奖品...");
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("确认收货");
            addressLayout.setClickable(false);
            // process1 (awaiting shipment) uses the same step visuals as process0. The button is
            // set unclickable with gray text and the disabled background.
            if ("process1".equals(state)) {
                step1Icon.setBackgroundResource(R.drawable.progress_group);
                step2Icon.setBackgroundResource(R.drawable.progress_group_gray);
                step3Icon.setBackgroundResource(R.drawable.progress_group_gray);
                step1Label.setTextColor(Color.parseColor("#333333"));
                step2Label.setTextColor(Color.parseColor("#D9D9D9"));
                step3Label.setTextColor(Color.parseColor("#D9D9D9"));
                step1Bar.setProgress(100);
                step2Bar.setProgress(0);
                step3Bar.setProgress(0);
                step4Bar.setProgress(0);
                step2Status.setText("等待发货");
                actionButton.setClickable(false);
                actionButton.setTextColor(Color.parseColor("#A8A8A8"));
                actionButton.setBackgroundResource(R.drawable.btn_and_status_or_disabled);
            } else if ("process2".equals(state)) {
                // process2 (shipped): bars 1 to 3 are full and bar 4 is empty, icons 1 and 2 are
                // coloured, and the button becomes clickable and blue so receipt can be confirmed.
                step1Icon.setBackgroundResource(R.drawable.progress_group);
                step2Icon.setBackgroundResource(R.drawable.progress_group);
                step3Icon.setBackgroundResource(R.drawable.progress_group_gray);
                step1Label.setTextColor(Color.parseColor("#333333"));
                step2Label.setTextColor(Color.parseColor("#333333"));
                step3Label.setTextColor(Color.parseColor("#D9D9D9"));
                step1Bar.setProgress(100);
                step2Bar.setProgress(100);
                step3Bar.setProgress(100);
                step4Bar.setProgress(0);
                step2Status.setText("已发货");
                step3Status.setText(getResources().getString(R.string.progress_shipped_tip));
                actionButton.setClickable(true);
                actionButton.setTextColor(Color.WHITE);
                actionButton.setBackgroundResource(R.drawable.btn_and_status_or_blue);
            }
        } else if ("process3".equals(state)) {
            /**
             * 已收货
             */
            waitingLayout.setVisibility(View.GONE);
            // process3 (received): every bar is full, every icon is coloured, step 3's label is
            // the dark one, the shipping frame is shown, and the button switches to 发布晒单.
            shippingFrame.setVisibility(View.VISIBLE);
            step1Icon.setBackgroundResource(R.drawable.progress_group);
            step2Icon.setBackgroundResource(R.drawable.progress_group);
            step3Icon.setBackgroundResource(R.drawable.progress_group);
            step1Label.setTextColor(Color.parseColor("#D9D9D9"));
            step2Label.setTextColor(Color.parseColor("#D9D9D9"));
            step3Label.setTextColor(Color.parseColor("#333333"));
            //收货
            receiveTimeView.setText(progress.getLogistics().getReceiveTime());
            //所有步骤完成
            step1Bar.setProgress(100);
            step2Bar.setProgress(100);
            step3Bar.setProgress(100);
            step4Bar.setProgress(100);
            //订单状态
            tipView.setText("已收货您可以发布晒单");
            actionButton.setText("发布晒单");
            actionButton.setClickable(true);
            addressLayout.setClickable(false);
            ColorStateList csl = null;
            // The button's text colour comes from a colour state list parsed from an XML resource.
            // If parsing throws, the exception is only logged and csl stays null.
            try {
                csl = ColorStateList.createFromXml(getResources(), getResources().getXml(
                        R.drawable.progress_item_label));
            } catch (Exception e) {
                UiUtils.logException(e);
            }
            actionButton.setTextColor(csl);
            actionButton.setBackgroundResource(R.drawable.btn_and_status_or_gray);
        }

    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_header_back:
                this.finish();
                break;
            case R.id.progress_action_button:
                // The action is chosen by the trimmed button label that updateView set, not by the
                // order status. Each literal here must therefore match the one written there.
                if ("确认地址".equals(actionButton.getText().toString().trim())) {
                    //确认地址
                    confirmAddress();
                } else if ("确认收货".equals(actionButton.getText().toString().trim())) {
                    //确认收货
                    confirmReceipt();
                } else if ("发布晒单".equals(actionButton.getText().toString().trim())) {
                    //发布晒单
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("product", product);
                    this.navigateTo(PublishShareOrderActivity.class, bundle);
                }
                break;
            case R.id.progress_product_layout:
                //商品详情
                if (progress != null && progress.getProduct() != null) {
                    LoadProductTask loadTask = new LoadProductTask(app, this, progress.getProduct().getId(), "");
                    loadTask.execute();
                }
                break;
            case R.id.progress_address_layout:
                // The address card opens the address list with the current selection, and the
                // empty prompt below opens the add-address screen. Both use request code 1000 and
                // tag the caller as OrderProgressActivity, so onActivityResult handles either
                // return the same way.
                Bundle bundle = new Bundle();
                bundle.putString("receive_type", "OrderProgressActivity");
                bundle.putSerializable("address", selectedAddress);
                Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                mIntent.setClass(this, ReceiveAddressActivity.class);
                startActivityForResult(mIntent, 1000);
                break;
            case R.id.progress_no_address_layout:
                Bundle addAddressBundle = new Bundle();
                addAddressBundle.putString("receive_type", "OrderProgressActivity");
                Intent addAddressIntent = new Intent();
                addAddressIntent.putExtras(addAddressBundle);
                addAddressIntent.setClass(this, AddReceiveAddressActivity.class);
                startActivityForResult(addAddressIntent, 1000);
                break;

            case R.id.progress_receive_time_layout:
                //订单跟踪
                bundle = new Bundle();
                // Passes the whole progress object to the tracking screen, which reads it back
                // under the same "progress" key.
                bundle.putSerializable("progress", progress);
                this.navigateTo(OrderTrackActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data changes nothing. With request code 1000, a non-null "address"
        // extra replaces selectedAddress, fills the three text views and shows the address card in
        // place of the prompt.
        if (data != null) {
            switch (requestCode) {
                case 1000:
                    Address address = (Address) data.getExtras().getSerializable("address");
                    if (address != null) {
                        selectedAddress = address;
                        receiverNameView.setText(selectedAddress.getName());
                        receiverPhoneView.setText(selectedAddress.getPhone());
                        receiverAddressView.setText(selectedAddress.getProvince() + selectedAddress.getCity()
                                + selectedAddress.getDistrict() + selectedAddress.getStreet());
                        noAddressLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The exit transition is set after super.onBackPressed, so it applies to this screen
        // closing.
        super.onBackPressed();
        //退出动画
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initGestureDetector, which looks up its views.
        setContentView(R.layout.activity_order_progress);
        initGestureDetector();
    }

    @Override
    public void onPause() {
        // The same page name is used in onPause and onResume, so the statistics end and start
        // calls pair up.
        super.onPause();
        //页面统计
        StatisticsAgent.onPageEnd("OrderProgressActivity");
        StatisticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面统计
        StatisticsAgent.onPageStart("OrderProgressActivity");
        StatisticsAgent.onResume(this);
    }

}
