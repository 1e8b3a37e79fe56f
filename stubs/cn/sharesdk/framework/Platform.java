package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's platform (see {@link ShareSDK}). The authorised user is kept per
 * platform for the process, as the real library keeps it on the device.
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    static final Map<String, String[]> ACCOUNTS = new HashMap<String, String[]>();
    private static final Map<String, PlatformDb> DBS = new HashMap<String, PlatformDb>();

    private final String name;
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        synchronized (DBS) {
            if (!DBS.containsKey(name)) {
                DBS.put(name, new PlatformDb());
            }
            return DBS.get(name);
        }
    }

    /** Authorised: a token was granted by an earlier sign-in. */
    public boolean isValid() {
        return getDb().getToken() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Single sign-on through the platform's app; the stand-in has no app either way. */
    public void SSOSetting(boolean disabled) {
    }

    /** Signs in and reports the user of the platform's account on this device. */
    public void showUser(String account) {
        String[] user = ACCOUNTS.get(name);
        if (user == null) {
            listener.onCancel(this, ACTION_USER_INFOR);
            return;
        }
        getDb().set(user[0], user[2]);
        HashMap<String, Object> info = new HashMap<String, Object>();
        info.put("id", user[0]);
        info.put("nickname", user[1]);
        listener.onComplete(this, ACTION_USER_INFOR, info);
    }

    public void share(ShareParams params) {
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    public static class ShareParams {
        private final Map<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
