/*
 * Bottom share sheet for a discounted product. The constructor initialises ShareSDK and wires the
 * buttons. ShareClickListener builds platform parameters from product and registers this popup as
 * the platform listener, so each cancel, complete or error callback shows a toast. The close
 * button and touches above share_content dismiss the sheet.
 */
package com.pridalor.yyt.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

import com.pridalor.shop.R;
import com.pridalor.yyt.entity.DiscountInfo;
import com.pridalor.yyt.util.ToastUtils;

public class ProductSharePopup extends PopupWindow implements PlatformActionListener {
    /**
     * Package-private so that the click and touch listeners can read the context, product and
     * content view.
     */
    Context context;
    DiscountInfo product;
    View contentView;

    public ProductSharePopup(Context context, DiscountInfo product) {
        this.context = context;
        this.product = product;
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.popup_product_share, null);

        // Runs before any button can be tapped, since ShareClickListener looks up platforms
        // through ShareSDK.
        ShareSDK.initSDK(context);
        initViews();
    }

    /**
     * 关闭popup
     */
    final void close() {
        // Called by the share and touch listeners; it has the same effect as dismiss.
        dismiss();
    }

    private void initViews() {
        // 设置弹出窗体的View
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#40000000"));
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);

        // Each share button gets its own ShareClickListener, which switches on the clicked id.
        contentView.setOnTouchListener(new SharePopupTouchListener(this));
        contentView.findViewById(R.id.product_share_wechat).setOnClickListener(new ShareClickListener(this));
        contentView.findViewById(R.id.product_share_wechat_moment).setOnClickListener(new ShareClickListener(this));
        contentView.findViewById(R.id.product_share_qzone).setOnClickListener(new ShareClickListener(this));
        contentView.findViewById(R.id.product_share_qq).setOnClickListener(new ShareClickListener(this));
        contentView.findViewById(R.id.product_share_sina_weibo).setOnClickListener(new ShareClickListener(this));
        contentView.findViewById(R.id.product_share_customized).setOnClickListener(new ShareClickListener(this));
        contentView.findViewById(R.id.product_share_close).setOnClickListener(new SharePopupDismissListener(this));
    }

    /**
     * Invoked by ShareSDK for shares started by ShareClickListener, because that listener
     * registers this popup on each platform.
     */
    @Override  
    public void onCancel(Platform platform, int action) {
        ToastUtils.showMessage(context, "取消分享");
    }

    @Override  
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        ToastUtils.showMessage(context, "分享成功");
    }
    
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        ToastUtils.showMessage(context, "分享失败");
    }
}
