package cn.sharesdk.framework;

/** Stand-in for ShareSDK's stored authorisation of a platform (see {@link ShareSDK}). */
public class PlatformDb {
    private String userId;
    private String token;

    void set(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
