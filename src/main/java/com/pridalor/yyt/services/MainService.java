/*
 * IntentService that runs each request on a single worker thread, one intent at a time. The "url"
 * extra picks the operation. Each operation first stores, in the handler field, a page Handler it
 * gets by name from ActivityHub. It then calls the server: GETs go through UiUtils, POSTs through
 * ShareService. It reports the outcome by sending a Message whose what code names success or
 * failure. userSession supplies the uid and key that go into URL paths. QQ login and code
 * verification write new uid or key values back into it. onCreate must build these collaborators
 * before any intent is handled.
 */
package com.pridalor.yyt.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pridalor.yyt.base.ActivityHub;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.Logger;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MainService extends IntentService {
    private BaseApplication app;
    private ActivityHub activityHub;
    private Handler handler;
    /**
     * Used for POST requests only; every GET goes through UiUtils.httpGetText.
     */
    private ShareService httpClient;
    private ResponseParser dataParser;
    private LocalDataStore userSession;

    public MainService() {
        // The name given here labels the worker thread that runs onHandleIntent.
        super("workThread");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = (BaseApplication) this.getApplication();
        activityHub = ActivityHub.getInstance();
        httpClient = new ShareService();
        dataParser = new ResponseParser(app);
        userSession = new LocalDataStore(this.getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // If the url extra matches none of the constants, nothing is done and no message is sent.
        String apiUrl = intent.getExtras().getString("url");
        if (ApiUrls.goodsListUrl2.equals(apiUrl)) {
            loadProductClassify(intent);
        } else if (ApiUrls.itemUrl.equals(apiUrl)) {
            loadProductDetail(intent);
        } else if (ApiUrls.baseUrl.equals(apiUrl)) {
            loginWithQq(intent);
        } else if (ApiUrls.homeUrl.equals(apiUrl)) {
            loadUserInfo(intent);
        } else if (ApiUrls.mobileCheck1Url.equals(apiUrl)) {
            requestSmsCode(intent);
        } else if (ApiUrls.mobileCheck2Url.equals(apiUrl)) {
            verifyCode(intent);
        } else if (ApiUrls.uiconImageUrl.equals(apiUrl)) {
            uploadImage(intent);
        } else if (ApiUrls.uploadUiconUrl.equals(apiUrl)) {
            updateAvatar(intent);
        }
    }

    private void loadProductClassify(Intent intent) {
        // Sends 10 with the parsed goods list on success. Any exception, including a network
        // failure, sends 11.
        handler = activityHub.getHandler("ProductsClassifyActivity");
        String trueUrl = intent.getExtras().getString("trueUrl");
        try {
            String data = UiUtils.httpGetText(trueUrl);
            sendResult(10, dataParser.parseGoodsListToApp(data));
        } catch (Exception e) {
            e.printStackTrace();
            sendResult(11);
        }
    }

    private void loadProductDetail(Intent intent) {
        handler = activityHub.getHandler("ProductMsgActivity");
        String id = intent.getExtras().getString("id");
        try {
            String data = UiUtils.httpGetText(ApiUrls.itemUrl + id);
            // The message carries no data. Code 12 only signals that parsing finished; 13 means it
            // failed.
            dataParser.parseGoodsDetail(data);
            sendResult(12);
        } catch (Exception e) {
            e.printStackTrace();
            sendResult(13);
        }
    }

    private void loginWithQq(Intent intent) {
        // The target page comes from the intent, so whichever page asked for the login receives
        // codes 19, 20 or 21.
        String handlerName = intent.getExtras().getString("handler");

        handler = activityHub.getHandler(handlerName);

        String openid = intent.getExtras().getString("openid");
        String access_token = intent.getExtras().getString("access_token");

        // Asks the QQ user-info endpoint for the profile that belongs to the openid and access
        // token from the intent.
        String url = "https://graph.qq.com/user/get_user_info?access_token="
                + access_token + "&oauth_consumer_key=YOUR_QQ_APP_ID&openid=" + openid;
        try {
            String data = UiUtils.httpGetText(url);
            Object json = new JSONTokener(data).nextValue();
            JSONObject obj = (JSONObject) json;
            // A ret of "0" means the profile was returned. Its nickname and first QQ avatar URL
            // are then sent to the app server as a JSON string under the "data" form field.
            if ("0".equals(obj.getString("ret"))) {
                String nickname = obj.getString("nickname");
                String img_url = obj.getString("figureurl_qq_1");
                HashMap<String, String> params = new HashMap<String, String>();
                String loginJson = buildQqLoginJson(openid, nickname, img_url);
                params.put("data", loginJson);
                String response = this.httpClient.post(ApiUrls.payApiUrl, params);
                json = new JSONTokener(response).nextValue();
                obj = (JSONObject) json;
                // "login" means an existing account (19) and "add" means a newly created one (20).
                // Both store the returned uid and key. Any other reply, a non-zero ret or any
                // exception gives 21.
                if ("login".equals(obj.getString("response"))) {
                    this.userSession.queryUser().setUserId(obj.getString("uid"));
                    this.userSession.queryUser().setKey(obj.getString("key"));
                    sendResult(19);
                } else if ("add".equals(obj.getString("response"))) {
                    this.userSession.queryUser().setUserId(obj.getString("uid"));
                    this.userSession.queryUser().setKey(obj.getString("key"));
                    sendResult(20);
                } else {
                    sendResult(21);
                }
            } else {
                sendResult(21);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendResult(21);
        }
    }

    private void loadUserInfo(Intent intent) {
        String handlerName = intent.getExtras().getString("handler");

        handler = activityHub.getHandler(handlerName);

        try {
            // The path is uid then key. For example, uid "7" and key "ab" request homeUrl +
            // "7/ab".
            String url = ApiUrls.homeUrl + this.userSession.queryUser().getUserId()
                    + "/" + this.userSession.queryUser().getKey();
            String data = UiUtils.httpGetText(url);
            this.dataParser.parseUserInfo(data);

            sendResult(16);
        } catch (Exception e) {
            e.printStackTrace();
            sendResult(17);
        }
    }

    private void requestSmsCode(Intent intent) {
        // The target page is fixed. On failure, 26 carries a text message for the page to show.
        handler = activityHub.getHandler("QQBandActivity");
        String phone = intent.getExtras().getString("phone");
        String uid = userSession.queryUser().getUserId();
        String key = userSession.queryUser().getKey();
        String url = ApiUrls.mobileCheck1Url + uid + "/" + key + "/" + phone;

        try {
            String data = UiUtils.httpGetText(url);
            JSONTokener jsonParser = new JSONTokener(data);
            JSONObject obj = (JSONObject) jsonParser.nextValue();
            String stateValue = obj.getString("state");

            // Any state other than "ok" is passed on as the message text, so the page shows the
            // server's own wording.
            if ("ok".equals(stateValue)) {
                sendResult(25);
            } else {
                sendResult(26, stateValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendResult(26, "获取验证码失败，请重新操作！");
        }
    }

    private void verifyCode(Intent intent) {
        handler = activityHub.getHandler("QQBandActivity");
        String code = intent.getExtras().getString("code");
        String uid = userSession.queryUser().getUserId();
        String key = userSession.queryUser().getKey();
        String url = ApiUrls.mobileCheck2Url + uid + "/" + key + "/"
                + code;

        try {
            String data = UiUtils.httpGetText(url);
            JSONTokener jsonParser = new JSONTokener(data);
            JSONObject obj = (JSONObject) jsonParser.nextValue();
            String stateValue = obj.getString("state");

            if ("ok".equals(stateValue)) {
                // On success the server issues a new key, which replaces the stored one. Later
                // calls that build URLs from the key use this new value.
                userSession.queryUser().setKey(obj.getString("key"));
                sendResult(27);
            } else {
                sendResult(28, stateValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendResult(28, "验证失败，请重新操作！");
        }
    }

    private void uploadImage(Intent intent) {
        // Posts the "code" extra under the form field "img".
        handler = activityHub.getHandler(intent.getExtras().getString("handler"));
        String code = intent.getExtras().getString("code");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("img", code);

        // The post runs outside the try, so only JSON parsing errors below are turned into code
        // 30.
        String data = this.httpClient.post(ApiUrls.uiconImageUrl, params);
        try {
            JSONObject obj = new JSONObject(data);
            String stateValue = obj.getString("state");

            if ("success".equals(stateValue)) {
                String img = obj.getString("img");
                // On success, 29 carries the stored image reference from the server. updateAvatar
                // later receives it as its "img" extra.
                sendResult(29, img);
            } else {
                sendResult(30);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendResult(30);
        }
    }

    private String buildQqLoginJson(String openid, String nickname,
                                    String img_url) {
        // Returns an empty string if building the JSON fails, and that empty string is still
        // posted.
        String jsonString = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("action", "qqLogin");
            obj.put("openid", openid);
            obj.put("nickname", nickname);
            // The registration type is always sent as "2".
            obj.put("regtype", "2");
            obj.put("img_url", img_url);
            jsonString = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Every overload sends to whatever handler the current operation stored. If that handler is
     * null, sendMessage throws a NullPointerException, the catch swallows it, and the result is
     * silently dropped.
     */
    private void sendResult(int type) {
        Message msg = Message.obtain();
        msg.what = type;
        try {
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts value in arg1, so the page reads it there instead of from obj.
     */
    private void sendResult(int type, int value) {
        Message msg = Message.obtain();
        msg.what = type;
        msg.arg1 = value;
        try {
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the text in obj, which is how error wording and image references reach the page.
     */
    private void sendResult(int type, String obj) {
        Message msg = Message.obtain();
        msg.what = type;
        msg.obj = obj;
        try {
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAvatar(Intent intent) {
        // Target is fixed to the settings page: 31 when state is "ok", 32 for any other state or
        // error.
        handler = activityHub.getHandler("SettingActivity");
        String uid = this.userSession.queryUser().getUserId();
        String key = this.userSession.queryUser().getKey();
        String img = intent.getExtras().getString("img");
        HashMap<String, String> params = new HashMap<>();
        params.put("img", img);

        // The image reference goes in the form body, and the uid and key go in the URL path.
        String url = ApiUrls.uploadUiconUrl + uid + "/" + key;
        String data = this.httpClient.post(url, params);
        Logger.log("json2: " + data);
        JSONObject obj;
        try {
            obj = new JSONObject(data);
            String stateValue = obj.getString("state");
            if ("ok".equals(stateValue)) {
                sendResult(31);
            } else {
                sendResult(32);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendResult(32);
        }
    }
}
