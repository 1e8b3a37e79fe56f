package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for the ShareSDK social share and sign-in library. There are no platform apps and no
 * network: a share always completes, and sign-in reports the account that is signed in to the
 * platform on this device ({@link #setAccount}), or a cancel when there is none.
 */
public class ShareSDK {
    private static Context context;

    public static void initSDK(Context c) {
        context = c.getApplicationContext();
    }

    public static void stopSDK(Context c) {
    }

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat(context);
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(context);
        } else if (QQ.NAME.equals(name)) {
            return new QQ(context);
        } else if (QZone.NAME.equals(name)) {
            return new QZone(context);
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(context);
        }
        return null;
    }

    /** Signs the platform's app on this device in. */
    public static void setAccount(String platformName, String userId, String token) {
        Platform.ACCOUNTS.put(platformName, new String[] {userId, token});
    }
}
