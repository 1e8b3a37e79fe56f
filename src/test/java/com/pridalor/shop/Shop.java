package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Payments;

/** What the tests share: waiting on the app's background work, moving between screens, and accounts on the server. */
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

    /** Runs the main looper's tasks that are due now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on by the given milliseconds, running what falls due. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the latest toast shows the text. */
    static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text the view under the parent shows. */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text the activity's view shows. */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The list's rows, without its headers and footers. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list's row at the adapter position, as the list draws it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Pulls the list down: runs the refresh listener the screen set, as the layout does at the end of a pull. */
    static void pullToRefresh(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /** Scrolls the list to its end and lets it come to rest there, as a fling to the bottom does. */
    static void scrollToEnd(AbsListView list) {
        list.setSelection(list.getCount() - 1);
        idle(16);
        scrollStops(list);
    }

    /** The list's scrolling comes to rest where it is, as the list tells its scroll listener. */
    static void scrollStops(AbsListView list) {
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener"))
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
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

    /** The next activity the given one starts, checked to be of the given class. */
    static Intent waitForStart(Activity from, Class<? extends Activity> type) {
        Intent next = waitForStart(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen the activity starts next, checked to be of the given class, built and set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, waitForStart(from, type)).setup().get();
    }

    /** Clicks the view and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return next(from, type);
    }

    /** Home -> the drawer's entry -> the screen it opens once the drawer's delay has passed. */
    static <T extends Activity> T fromDrawer(int entry, Class<T> type) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(entry).performClick();
        idle(300);
        return next(home, type);
    }

    /** Runs the billing screen the intent starts, hands its answer back to the host as Android does; returns the screen. */
    static Activity billing(Activity host, Intent intent, Class<? extends Activity> type) {
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(host).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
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

    /** Another account, registered and logged in on the server only (never stored in the app). */
    static UserProfile other(String phone, String password) throws Exception {
        register(phone, password);
        JSONObject login = get("mobile/mobile_user_api/login/" + phone + "/" + password);
        UserProfile other = new UserProfile();
        other.setUserId(login.getString("uid"));
        other.setKey(login.getString("key"));
        return other;
    }

    /** The goods' open period as its category's list sends it. */
    static JSONObject period(String category, String title) throws Exception {
        JSONArray rows = get("mobile/mobile_goods_api/goodslist/" + category + "/10/&p=1").getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            if (title.equals(rows.getJSONObject(i).getString("title"))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError(title);
    }

    /** Funds the account and pays n shares of a period from the balance, as the pay screen's order does. */
    static void buy(UserProfile u, String periodId, int n) throws Exception {
        fund(u, n);
        Map<String, String> form = new HashMap<String, String>();
        form.put("data", new JSONObject().put("action", "payOrder").put("user_id", u.getUserId()).put("key", u.getKey())
                .put("balance", "1").put("cartlist", new JSONArray().put(new JSONObject().put("shopid", periodId).put("num", n)))
                .toString());
        assertEquals("ok", new JSONObject(new ShareService().post(ApiUrls.payApiUrl, form)).getString("state"));
    }

    /** Buys every share left of the goods' newest period (its draw countdown starts); returns the period's id. */
    static String buyOut(UserProfile u, String goodsId) throws Exception {
        String id = get("mobile/mobile_api/item/" + goodsId + "//").getJSONArray("loopqishu").getJSONObject(0).getString("id");
        buy(u, id, get("mobile/mobile_api/item/" + id + "//").getInt("shenyurenshu"));
        return id;
    }

    /** Adds an address in 浙江省 杭州市 西湖区 on the server as AddAddressTask adds it; returns it as the app reads it back. */
    static Address addAddress(UserProfile u, String receiver, String street, int defaultFlag) {
        try {
            Map<String, String> form = new HashMap<String, String>();
            form.put("sheng", "浙江省");
            form.put("shi", "杭州市");
            form.put("xian", "西湖区");
            form.put("jiedao", street);
            form.put("shouhuoren", receiver);
            form.put("mobile", u.getSignature());
            JSONObject reply = new JSONObject(new ShareService().post(ApiUrls.deliveryAddressAddUrl2 + u.getUserId() + "/"
                    + u.getKey() + "/" + defaultFlag, form));
            assertEquals("ok", reply.getString("state"));
            JSONObject a = reply.getJSONObject("address");
            Address address = new Address();
            address.setId(a.getString("id"));
            address.setProvince(a.getString("sheng"));
            address.setCity(a.getString("shi"));
            address.setDistrict(a.getString("xian"));
            address.setStreet(a.getString("jiedao"));
            address.setReceiver(a.getString("shouhuoren"));
            address.setMobile(a.getString("mobile"));
            return address;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
