/*
 * Handles taps on ProductSharePopup's share buttons. Each id fills one Wechat.ShareParams from the
 * product, looks up the platform, makes the popup its result listener and shares; the customised
 * option opens ShareToListActivity instead. Every tap ends by closing the popup.
 */
package com.pridalor.yyt.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.pridalor.shop.R;
import com.pridalor.shop.ShareToListActivity;
import com.pridalor.yyt.util.ApiUrls;

class ShareClickListener implements View.OnClickListener {
    final ProductSharePopup source;
    
    ShareClickListener(ProductSharePopup popup) {
        this.source = popup;
    }
    
    public void onClick(View v) {
        // A fresh parameter object is made per tap, and Wechat.ShareParams is used for the QQ and
        // QZone platforms too.
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        switch (v.getId()) {
        case R.id.product_share_wechat:
            shareParams.setTitle(source.product.getTitle());
            // The WeChat link is couponShareUrl + goodsId + "/" + ckey + "/".
            shareParams.setUrl(ApiUrls.couponShareUrl + source.product.getGoodsId() + "/" + source.product.getCkey() + "/");
            shareParams.setText(source.product.getTitle());
            shareParams.setSiteUrl(ApiUrls.couponShareUrl + source.product.getGoodsId() + "/" + source.product.getCkey() + "/");
            shareParams.setSite("1元团");
            shareParams.setImageUrl(source.product.getImageUrl());
            // Wechat takes the link through setUrl with the webpage share type; the QZone and QQ
            // branches pass it through setTitleUrl instead.
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
    
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // The popup receives this platform's result callbacks and shows a toast for each.
            wechat.setPlatformActionListener(source);
            wechat.share(shareParams);
            break;
    
        case R.id.product_share_qzone:
            shareParams.setTitle(source.product.getTitle());
            // This link has no trailing slash: a goodsId of 88 and a ckey of ab give
            // couponShareUrl + "88/ab".
            shareParams.setTitleUrl(ApiUrls.couponShareUrl + source.product.getGoodsId() + "/" + source.product.getCkey());
            shareParams.setText(source.product.getTitle());
            shareParams.setSiteUrl(ApiUrls.couponShareUrl + source.product.getGoodsId() + "/" + source.product.getCkey());
            shareParams.setSite("1元团");
            shareParams.setImageUrl(source.product.getImageUrl());
    
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(source);
            qzone.share(shareParams);
            break;
    
        case R.id.product_share_qq:
            shareParams.setTitle(source.product.getTitle());
            // Here ckey comes first: the same values give couponShareUrl + "ab/88".
            shareParams.setTitleUrl(ApiUrls.couponShareUrl + source.product.getCkey() + "/" + source.product.getGoodsId()); // 标题的超链接
            shareParams.setText(source.product.getTitle()); //分享文本
            shareParams.setSiteUrl(ApiUrls.couponShareUrl + source.product.getCkey() + "/" + source.product.getGoodsId());
            shareParams.setSite("1元团");
            shareParams.setImageUrl(source.product.getImageUrl());

            Platform platform = ShareSDK.getPlatform(QQ.NAME);
            platform.setPlatformActionListener(source);
            platform.share(shareParams);
            break;
    
        case R.id.product_share_sina_weibo:
            break;
    
        case R.id.product_share_customized:
            // Only the title and ckey travel to the activity, as Serializable extras under those
            // keys.
            Intent intent = new Intent(source.context, ShareToListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("title", source.product.getTitle());
            bundle.putSerializable("ckey", source.product.getCkey());
            intent.putExtras(bundle);
            source.context.startActivity(intent);
            break;
        }
    
        // Runs after every branch, including ids with no sharing step, so any tap closes the
        // popup.
        source.close();
    }
}
