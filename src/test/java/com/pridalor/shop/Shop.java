package com.pridalor.shop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.Payments;

/** What the tests share: waiting on the app's background work, and accounts on the server. */
final class Shop {
    private Shop() {
    }

    /** Runs the main looper until the condition holds, for at most 10 s of real time. */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger's tap on the view: down, then up 50 ms later. */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The next activity the given one starts, waiting for its background tasks. */
    static Intent waitForStart(Activity activity) {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** GET on the app's server, through the app's own HTTP helper. */
    static JSONObject get(String pathAndArgs) throws Exception {
        String text = UiUtils.httpGetText(ApiUrls.baseUrl + "?/" + pathAndArgs);
        assertNotNull(pathAndArgs, text);
        return new JSONObject(text);
    }

    /** Registers the phone on the server (SMS code from the server's outbox) unless it exists. */
    static void register(String phone, String password) throws Exception {
        JSONObject reg = get("mobile/mobile_user_api/reg/" + phone + "/android");
        if ("ok".equals(reg.optString("state"))) {
            String code = ShopTestRunner.server.lastSmsCode(phone);
            get("mobile/mobile_user_api/reg_key/" + code + "/" + password + "/" + reg.getString("check_key"));
        }
    }

    /** Registers and logs in the way LoginTask does: the parsed user is stored locally. */
    static UserProfile login(String phone, String password) {
        try {
            register(phone, password);
            String text = UiUtils.httpGetText(ApiUrls.loginUrl + phone + "/" + password);
            BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
            UserProfile user = new ResponseParser(app).parseUser(text);
            user.setBirthday(password);
            new LocalDataStore(app).insertUser(user);
            return user;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Puts money on the account as the server takes it: a recharge order, then the payment provider's completion. */
    static void fund(UserProfile user, int money) {
        try {
            Map<String, String> form = new HashMap<String, String>();
            form.put("data", new JSONObject().put("user_id", user.getUserId()).put("key", user.getKey())
                    .put("money", String.valueOf(money)).put("pay_bank", "heepay").toString());
            JSONObject order = new JSONObject(new ShareService().post(ApiUrls.payApiUrl, form));
            assertTrue(Payments.complete(ShopTestRunner.server, order.getJSONObject("postdata").getString("agent_bill_id")));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
