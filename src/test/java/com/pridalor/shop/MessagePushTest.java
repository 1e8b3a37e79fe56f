/*
 * Robolectric tests of the message list and of push handling, run against the test server through
 * the Shop helpers. Each test first sets up server state, usually by buying out a period and
 * holding its draw with announceNow. It then opens a screen, or feeds a push through
 * XGPushManager's deliverTextMessage or clickNotification, and waits with Shop.until for a list, a
 * log line or a stored preference to change. messages() only returns once the screen's first
 * server load has finished. onlyOnBus trims the default EventBus so that a pushed draw reaches
 * only the screens a test counts. logged() searches the "yyt" log tag, where registration and push
 * outcomes are written.
 */
package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.ListView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.tencent.android.tpush.XGPushManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** My messages, push (register, text message, notification click, draw announcement) and the server-time sync. */
@RunWith(ShopTestRunner.class)
public class MessagePushTest {

    /** The message screen, opened by intent (no screen of the app opens it), once its first load is in. */
    static MessageActivity messages() throws Exception {
        // setup() takes the activity through create, start and resume, so its first text load is
        // already queued when get() returns.
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get();
        // The base class keeps its load tasks in a private list, so reflection is used to read it.
        // Entry 0 is the initial load, and get(0) throws if none was queued. Waiting for FINISHED
        // makes the adapter count match the server reply rather than the empty list shown before.
        Field tasks = BaseActivity2.class.getDeclaredField("pendingTextTasks");
        tasks.setAccessible(true);
        List<?> load = (List<?>) tasks.get(page);
        Shop.until(() -> ((AsyncTask<?, ?, ?>) load.get(0)).getStatus() == AsyncTask.Status.FINISHED);
        return page;
    }

    static JSONArray serverMessages(UserProfile u) throws Exception {
        // Asks for page 1 at 10 per page, so callers compare against at most the first ten
        // messages; "data" holds the array the list is built from.
        return Shop.get("mobile/mobile_message_api/usermsg/" + u.getUserId() + "/" + u.getKey() + "/1/10").getJSONArray("data");
    }

    static String rowTitle(ListView list, int i) {
        return Shop.text(Shop.row(list, i), R.id.tvNewsTitle);
    }

    /**
     * A time 20 s or more off the server's clock for the next few seconds that a float rounds to the
     * clock's own value: today's epoch seconds lie 128 apart as floats, so each rounds within 64.
     */
    static String offWithinAFloatStep() throws Exception {
        // Trace: at this magnitude, neighbouring floats lie 128 s apart, so off = now - clock
        // falls between -64 and 64. If off is 10, the result is clock - 60, which is 70 s before
        // now, and (float)(clock - 60) equals clock because 60 < 64. If off is -50, the result is
        // clock + 60, which is 110 s after now. Either way the result is at least 20 s from now.
        long now = Shop.get("mobile/mobile_othe_api/gettime").getLong("time");
        float clock = now;
        double off = now - (double) clock;
        // Once off reaches 54, now could cross the rounding midpoint within the next seconds and
        // round to the next float. The clock would then no longer be the value the offset time
        // rounds to.
        if (off >= 54) {
            // After 11 s, off has grown past 64, so the recursive call sees now at the low end of
            // the next float step.
            Thread.sleep(11000);
            return offWithinAFloatStep();
        }
        return String.valueOf((long) clock + (off < -40 ? 60 : -60));
    }

    static boolean logged(String text) {
        // Searches every line captured under the "yyt" tag since the test began, so a message
        // logged before the call also counts.
        return ShadowLog.getLogsForTag("yyt").stream().anyMatch(l -> l.msg.contains(text));
    }

    /** Screens of earlier tests were never closed and still hear the one event bus: only these stay on it. */
    static void onlyOnBus(Object... keep) throws Exception {
        // EventBus keeps its subscribers in a private map, reached here by reflection. Its key set
        // is copied first because unregister removes entries from that same map while the loop
        // runs.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object stale : new ArrayList<Object>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (!Arrays.asList(keep).contains(stale)) {
                EventBus.getDefault().unregister(stale);
            }
        }
    }

    @Test
    public void messageListShowsTheServersMessages() throws Exception {
        UserProfile u = Shop.login("13900001201", "pw1201");
        // Buying out a period with a share count of 5 and drawing it gives this account a win,
        // which the server reports as a message.
        Shop.buyOut(u, "5");
        ShopTestRunner.server.announceNow();
        JSONArray sent = serverMessages(u);
        ListView list = (ListView) messages().findViewById(R.id.listview);
        // The list must show exactly as many rows as the server's first page holds.
        assertEquals(sent.length(), list.getAdapter().getCount());
        // Guards against the equality above passing with two empty lists.
        assertTrue(sent.length() > 0);
        assertEquals(sent.getJSONObject(0).getJSONObject("msgcotent").getString("title"), rowTitle(list, 0));
        // the row's picture is fetched from the server's address
        String img = sent.getJSONObject(0).getJSONObject("msgcotent").getString("img");
        // The row's picture counts as fetched once the image loader's disk cache holds an entry
        // under exactly the server's img string.
        Shop.until(() -> DiskCacheUtils.findInCache(img, ImageLoader.getInstance().getDiskCache()) != null);
    }

    @Test
    public void emptyListIsRefreshedByAPushedMessage() throws Exception {
        UserProfile u = Shop.login("13900001202", "pw1202");
        HomeTest.home();
        MessageActivity page = messages();
        ListView list = (ListView) page.findViewById(R.id.listview);
        // A new account has no messages, so the screen opens on an empty adapter.
        assertEquals(0, list.getAdapter().getCount());

        Shop.buyOut(u, "5");
        ShopTestRunner.server.announceNow();
        String title = serverMessages(u).getJSONObject(0).getJSONObject("msgcotent").getString("title");
        // The pushed text carries the real message title. The list only refreshes on the push,
        // because the screen loaded nothing and is not reopened.
        assertTrue(XGPushManager.deliverTextMessage("消息", title));
        Shop.until(() -> list.getAdapter().getCount() == 1);
        assertEquals(title, rowTitle(list, 0));
    }

    @Test
    public void pushFollowsLoginAndLogoutAndStillReachesTheLoggedOutDevice() throws Exception {
        // A second account buys out a period first, so a draw push for it can be built later.
        // buyOut returns that period's id.
        String period = Shop.buyOut(Shop.login("13900001213", "pw1213"), "5");
        // Deleting the stored users makes the app start logged out, so push registration is first
        // done with account=null.
        new LocalDataStore(RuntimeEnvironment.getApplication()).deleteUsers();
        Shop.register("13900001203", "pw1203");
        MainActivity home = HomeTest.home();
        Shop.until(() -> logged("account=null]注册成功"));
        // the login choice, built from an intent (AccountTest reaches it through the drawer's account entry)
        LoginActivity login = Shop.open(Robolectric.buildActivity(ChoiseLoginActivity.class,
                new Intent(home, ChoiseLoginActivity.class)).setup().get(), R.id.choise_account_login, LoginActivity.class);
        AccountTest.type(login, R.id.login_account, "13900001203");
        AccountTest.type(login, R.id.login_password, "pw1203");
        login.findViewById(R.id.login_button).performClick();
        Activity account = Shop.next(login, PersonalAccountActivity.class);
        String uid = new LocalDataStore(RuntimeEnvironment.getApplication()).queryUser().getUserId();
        // After login, the device registers again under the stored user id, and the log line
        // carries that id.
        Shop.until(() -> logged("account=" + uid + "]注册成功"));

        Shop.open(account, R.id.layout_settings, SettingActivity.class).findViewById(R.id.setting_button_quit).performClick();
        SettingsTest.clickInDialog("确定");
        // Quitting unregisters the account and registers the device anonymously again. That makes
        // the anonymous success line appear a second time, after the one from start-up.
        Shop.until(() -> logged("反注册成功")
                && ShadowLog.getLogsForTag("yyt").stream().filter(l -> l.msg.contains("account=null]注册成功")).count() == 2);

        // logged out, the device is registered again: the draw announcements still come
        GridView strip = (GridView) home.findViewById(R.id.main_grid_view);
        Shop.until(() -> strip.getCount() > 0);
        int before = strip.getCount();
        // Only the home screen stays subscribed, so screens left open by earlier tests cannot take
        // the draw event.
        onlyOnBus(home);
        assertTrue(XGPushManager.deliverTextMessage("lottery", ShopTestRunner.server.lotteryPush(period)));
        // The strip must grow by exactly one row, showing that the logged-out device still handles
        // the draw push.
        Shop.until(() -> strip.getCount() == before + 1);
    }

    @Test
    public void notificationClickOpensTheAppAndReachesTheReceiver() {
        HomeTest.home();
        // The notification's custom content is a JSON object whose key field is read back by the
        // receiver.
        assertTrue(XGPushManager.clickNotification("{\"key\":\"msg-7\"}"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping the notification starts the launcher activity, not the screen currently shown.
        assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());
        Shop.until(() -> logged("get custom value:msg-7"));
        assertTrue(logged("通知被打开"));
    }

    @Test
    public void drawPushSyncsServerTimeAndReachesHomeAndNewest() throws Exception {
        String period = Shop.buyOut(Shop.login("13900001204", "pw1204"), "5");
        MainActivity home = HomeTest.home();
        GridView strip = (GridView) home.findViewById(R.id.main_grid_view);
        NewestAnnouncedActivity newest = Shop.open(home, R.id.zuxin_gonggao, NewestAnnouncedActivity.class);
        // Both lists must have loaded before their counts are taken as baselines.
        Shop.until(() -> strip.getCount() > 0 && newest.listAdapter.getCount() > 0);
        int onHome = strip.getCount();
        int onNewest = newest.listAdapter.getCount();
        // Keeps only these two screens on the bus, so each counts the pushed draw once.
        onlyOnBus(home, newest);

        // a push more than 5 s off the server's time is dropped, also where a float would round both alike
        String off = offWithinAFloatStep();
        JSONObject push = new JSONObject(ShopTestRunner.server.lotteryPush(period));
        // A copy of the genuine push with only server_time replaced by the far-off value.
        JSONObject late = new JSONObject(push.toString()).put("server_time", off);
        assertTrue(XGPushManager.deliverTextMessage("lottery", late.toString()));
        // The receiver logs the time difference ("abs :") when it handles the late push. The lists
        // must not grow from that push: the next wait expects exactly one new row after both
        // pushes.
        Shop.until(() -> logged("abs :"));
        assertTrue(XGPushManager.deliverTextMessage("lottery", push.toString()));
        // Only the genuine push may add a row, so each list grows by exactly one.
        Shop.until(() -> strip.getCount() == onHome + 1 && newest.listAdapter.getCount() == onNewest + 1);
        // The new period is placed at the top of the newest-announced list.
        assertEquals(push.getString("title"), ((Product) newest.listAdapter.getItem(0)).getTitle());
        // The push's movie_time is kept in the "yyt_store_data" preferences as well as shown.
        assertEquals(push.getString("movie_time"), RuntimeEnvironment.getApplication()
                .getSharedPreferences("yyt_store_data", Context.MODE_PRIVATE).getString("movie_time", ""));
    }
}
