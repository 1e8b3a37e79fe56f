/*
 * Handles taps on ShareDialogPopup's icons for Wechat, Wechat Moments, QZone, QQ and Sina Weibo.
 * Each branch fills a fresh parameter object from shareItem, registers the popup for the
 * platform's result callbacks and shares, and then the popup is closed. firstImage supplies the
 * image for every branch.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pridalor.shop.R;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.Logger;

/**
 * Shares a post with a title naming the author, a link of squareShareUrl + post id, and the post's
 * first image.
 */
class ShareDialogClickListener implements View.OnClickListener {
    final ShareDialogPopup source;
    
    ShareDialogClickListener(ShareDialogPopup popup) {
        this.source = popup;
    }
    
    public void onClick(View v) {
        // One Wechat.ShareParams class serves every platform here.
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        switch (v.getId()) {
    
        case R.id.share_icon_wechat:
            // Requires a user with a nickname; a post without images is shared with no image.
            shareParams.setTitle("来自1元团用户 " + source.shareItem.getUser().getNickname().trim() + " 的分享");
            // Example: a post id of 42 links to squareShareUrl + "42".
            shareParams.setUrl(ApiUrls.squareShareUrl + source.shareItem.getId());
            shareParams.setText(source.shareItem.getContent());
            shareParams.setSiteUrl(ApiUrls.squareShareUrl + source.shareItem.getId());
            shareParams.setSite("1元团");
            shareParams.setImageUrl(firstImage(source.shareItem.getImages()));
            shareParams.setShareType(Platform.SHARE_WEBPAGE);

            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(source);
            wechat.share(shareParams);
            break;
    
        // Same fields as the Wechat branch, sent to WechatMoments instead.
        case R.id.share_icon_wechat_moment:
            shareParams.setTitle("来自1元团用户 " + source.shareItem.getUser().getNickname().trim() + " 的分享");
            shareParams.setUrl(ApiUrls.squareShareUrl + source.shareItem.getId());
            shareParams.setText(source.shareItem.getContent());
            shareParams.setSiteUrl(ApiUrls.squareShareUrl + source.shareItem.getId());
            shareParams.setSite("1元团");
            shareParams.setImageUrl(firstImage(source.shareItem.getImages()));
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
    
            Platform moment = ShareSDK.getPlatform(WechatMoments.NAME);
            moment.setPlatformActionListener(source);
            moment.share(shareParams);
            break;
    
        case R.id.share_icon_qzone:
            shareParams.setTitle("来自1元团用户 " + source.shareItem.getUser().getNickname().trim() + " 的分享");
            // QZone takes the link through setTitleUrl and has no share type set.
            shareParams.setTitleUrl(ApiUrls.squareShareUrl + source.shareItem.getId());
            shareParams.setText(source.shareItem.getContent());
            shareParams.setSiteUrl(ApiUrls.squareShareUrl + source.shareItem.getId());
            shareParams.setSite("1元团");
            shareParams.setImageUrl(firstImage(source.shareItem.getImages()));
    
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(source);
            qzone.share(shareParams);
            break;
    
        case R.id.share_icon_qq:
            // Logs whether shareItem is set before the fields below read it.
            if (source.shareItem == null) {
                Logger.log("share null");
            }
            else {
                Logger.log("share not null");
            }

            // QQ gets only a title, title link, text and image, with no site fields or share type.
            shareParams.setTitle("来自1元团用户 " + source.shareItem.getUser().getNickname().trim() + " 的分享");
            shareParams.setTitleUrl(ApiUrls.squareShareUrl + source.shareItem.getId()); // 标题的超链接
            shareParams.setText(source.shareItem.getContent());
            shareParams.setImageUrl(firstImage(source.shareItem.getImages()));

            Platform tencent = ShareSDK.getPlatform(QQ.NAME);
            tencent.setPlatformActionListener(source);
            tencent.share(shareParams);
            break;
    
        case R.id.share_icon_sina_weibo:
            // Weibo has no title or link field, so the link follows the content after two spaces:
            // content "hi" and id 42 give "hi  " + squareShareUrl + "42".
            shareParams.setText(source.shareItem.getContent() + "  " + ApiUrls.squareShareUrl + source.shareItem.getId());
            shareParams.setImageUrl(firstImage(source.shareItem.getImages()));
    
            Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
            sina.SSOSetting(true);
            sina.setPlatformActionListener(source);
            sina.share(shareParams);
            break;
        }
    
        // Runs after the switch for any clicked id and closes the popup.
        source.close();
    }

    /**
     * Returns the first URL, or null for a null or empty array; for example, {"a","b"} gives "a".
     */
    private static String firstImage(String[] images) {
        return images != null && images.length > 0 ? images[0] : null;
    }
}
