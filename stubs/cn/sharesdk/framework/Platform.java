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
        if (!DBS.containsKey(name)) {
            DBS.put(name, new PlatformDb());
        }
        return DBS.get(name);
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
        getDb().set(user[0], user[1]);
        listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
    }

    public void share(ShareParams params) {
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    /** What a share would send; the stand-in sends nothing. */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setShareType(int shareType) {
        }
    }
}
