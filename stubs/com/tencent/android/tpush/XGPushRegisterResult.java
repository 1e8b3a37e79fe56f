package com.tencent.android.tpush;

/** Stand-in for the push SDK's register result (XG push): the device token and the account. */
public class XGPushRegisterResult {
    private final String token;
    private final String account;

    public XGPushRegisterResult(String token, String account) {
        this.token = token;
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    /** The app's push access id; none is configured for the stand-in. */
    public long getAccessId() {
        return 0L;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + ", account=" + account + "]";
    }
}
