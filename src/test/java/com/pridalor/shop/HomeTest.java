/*
 * Drives the home screen under Robolectric and checks what it shows against the JSON that Shop.get
 * fetches from the same server endpoints. Each test opens MainActivity through LaunchTest's launch
 * path, then acts on views and compares the result with that JSON. The static helpers supply the
 * loaded grid, pages of hot goods, the preferences file and the showing update dialog.
 * Preferences, the shown-dialog list, broadcast receivers and the event bus outlive each activity,
 * so some tests filter by the newest activity or by dialogs still showing.
 */
package com.pridalor.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.AppConfig;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.views.PagerGalleryView;
import com.tencent.android.tpush.XGPushManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home screen (MainActivity with HomeGridFragment), opened as the app's start opens it. */
@RunWith(ShopTestRunner.class)
public class HomeTest {

    /** Launcher -> LaunchActivity -> MainActivity, built from the intent LaunchActivity sends. */
    static ActivityController<MainActivity> open() {
        // The launch must skip the welcome pages; otherwise LaunchActivity routes to
        // WelcomeActivity and the assert below fails.
        LaunchTest.notFirstLaunch();
        Intent intent = LaunchTest.launch();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // are attached before any test looks up their views.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * The controller is dropped here, so tests that need pause, destroy or recreate call open()
     * instead.
     */
    static MainActivity home() {
        return open().get();
    }

    /** The hot-goods grid, once its first page is in. */
    static GridView loadedGrid(MainActivity home) {
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        // The grid view exists once the fragment is laid out, but its count stays 0 until the
        // first page arrives; waiting on the count keeps later getChildAt calls from finding no
        // rows.
        Shop.until(() -> grid.getCount() > 0);
        return grid;
    }

    static JSONArray hotPage(int page) throws Exception {
        // Pages are numbered from 1, and the "data" array is the list the grid is expected to show
        // for that page.
        return Shop.get("mobile/mobile_goods_api/hotgoods/" + page).getJSONArray("data");
    }

    static SharedPreferences prefs() {
        // Same file LaunchTest writes isFirst to; the tests also read service_time, movie_time and
        // isMask from it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("yyt_store_data", Context.MODE_PRIVATE);
    }

    /** The update dialog UpdateManager shows, or null. */
    static Dialog updateDialog() {
        // getShownDialogs also returns dismissed dialogs and dialogs of earlier activities, so
        // only one still showing with the confirm-title view counts; with none, the method returns
        // null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.txt_confirm_title) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void gridShowsHotGoodsPageByPage() throws Exception {
        MainActivity home = home();
        GridView grid = loadedGrid(home);
        View loadingMore = home.findViewById(R.id.empty_view);
        JSONArray page1 = hotPage(1);
        JSONArray page2 = hotPage(2);
        // A non-empty second page is needed for the paging step below to prove anything.
        assertTrue(page2.length() > 0);
        // Before any scrolling only page 1 is in, so the grid holds exactly its length.
        assertEquals(page1.length(), grid.getCount());
        JSONObject first = page1.getJSONObject(0);
        // getChildAt indexes laid-out rows, so index 0 is the first product only while the grid
        // sits at the top.
        View row = grid.getChildAt(0);
        assertEquals(first.getString("title"), Shop.text(row, R.id.flash_name));
        assertEquals(first.getString("zongrenshu"), Shop.text(row, R.id.total));
        assertEquals(first.getString("shenyurenshu"), Shop.text(row, R.id.current));
        ProgressBar sold = (ProgressBar) row.findViewById(R.id.progressRed);
        // The bar's max is zongrenshu and its progress canyurenshu, both read as ints from the
        // same product.
        assertEquals(first.getInt("zongrenshu"), sold.getMax());
        assertEquals(first.getInt("canyurenshu"), sold.getProgress());
        // While more pages may follow, the loading-more row stays visible.
        assertEquals(View.VISIBLE, loadingMore.getVisibility());

        // Reaching the bottom loads the next page after the ones shown.
        ScrollView scroll = (ScrollView) home.findViewById(R.id.refresh_scrollview);
        // ScrollView clamps a y far past the content to its bottom, which is what starts the next
        // page load.
        scroll.scrollTo(0, 100000);
        Shop.until(() -> grid.getCount() == page1.length() + page2.length());
        // Page 2's first item lands right after page 1's items, at index page1.length().
        assertEquals(page2.getJSONObject(0).getString("id"), ((Product) grid.getItemAtPosition(page1.length())).getId());
        // The page after the last is empty: the list stays and the loading row goes.
        scroll.scrollTo(0, 10);
        scroll.scrollTo(0, 100000);
        Shop.until(() -> loadingMore.getVisibility() == View.GONE);
        // The empty page adds nothing, so the count is still both pages together.
        assertEquals(page1.length() + page2.length(), grid.getCount());
    }

    @Test
    public void tappingAGridProductOpensIt() {
        MainActivity home = home();
        GridView grid = loadedGrid(home);
        Product product = (Product) grid.getItemAtPosition(1);
        // performItemClick with position 1 runs the grid's item listener as a tap would; the
        // product was read first so its id can be compared.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = Shop.waitForStart(home, ProductMsgActivity.class);
        // The product screen receives the tapped product's id under the product_id extra.
        assertEquals(product.getId(), next.getStringExtra("product_id"));
    }

    @Test
    public void bannerShowsFeaturedProductsAdvancesAndOpensOne() throws Exception {
        // The property is set only for this test and cleared in finally, so later tests in the
        // same JVM keep the default.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            MainActivity home = home();
            JSONArray slides = Shop.get("mobile/mobile_api").getJSONArray("slide_list");
            ViewGroup dots = (ViewGroup) home.findViewById(R.id.ovalLayout1);
            // One dot per entry of the server's slide_list.
            Shop.until(() -> dots.getChildCount() == slides.length());
            // getCreatedFromResId tells which drawable each dot's background came from, so the
            // first dot starts as the focused one.
            assertEquals(R.drawable.dots_focused_hot, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
            // The banner moves on by itself (every 3 s).
            Shop.until(() -> shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId() == R.drawable.dots_focused_hot);
            assertEquals(R.drawable.dots_normal_hot, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

            // A finger on the banner holds pull-to-refresh off until it is lifted.
            PagerGalleryView banner = (PagerGalleryView) home.findViewById(R.id.galleryView);
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.refresh_scrollview_container);
            // Both events share down time t, and the up comes 50 ms after it.
            long t = SystemClock.uptimeMillis();
            banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // While the finger is down the swipe layout is disabled, so a drag on the banner is
            // not taken as a pull.
            assertFalse(refresh.isEnabled());
            banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            assertTrue(refresh.isEnabled());

            // The selected position is taken modulo the slide count; for example position 7 with 3
            // slides is matched to slide 1.
            int shown = banner.getSelectedItemPosition() % slides.length();
            banner.performItemClick(banner.getSelectedView(), banner.getSelectedItemPosition(), 0);
            Intent next = Shop.waitForStart(home, ProductMsgActivity.class);
            // The shown slide's goods_id is what the opened product screen must receive.
            assertEquals(slides.getJSONObject(shown).getString("goods_id"), next.getStringExtra("product_id"));
        } finally {
            // Runs even when an assert fails, so the property never reaches another test.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void newestStripShowsTheServersDraws() throws Exception {
        MainActivity home = home();
        GridView strip = (GridView) home.findViewById(R.id.main_grid_view);
        // The test treats service_time appearing in preferences as the point after which the strip
        // is filled.
        Shop.until(() -> prefs().contains("service_time"));
        JSONArray draws = Shop.get("mobile/mobile_goods_api/wbptr/wbp/").getJSONArray("data");
        assertEquals(draws.length(), strip.getCount());
        for (int i = 0; i < draws.length(); i++) {
            // getView with no recycled view builds every row fresh, so rows that are not laid out
            // can be checked too.
            View row = strip.getAdapter().getView(i, null, strip);
            JSONObject draw = draws.getJSONObject(i);
            // Rows whose judge is "1" must show the info layout; all others must show q_username
            // inside the title text.
            if ("1".equals(draw.getString("judge"))) {
                assertEquals(View.VISIBLE, row.findViewById(R.id.info_layout).getVisibility());
            } else {
                assertEquals("恭喜" + draw.getString("q_username") + "获得", Shop.text(row, R.id.title));
            }
        }
    }

    /** The "lottery" push the push service hands the app: a period of the goods and its draw time. */
    static void lotteryPush(JSONObject goods, long serverTime, long drawTime) throws Exception {
        // Every value goes in as a string, times included; the times are in seconds, as a 60 s gap
        // gives the 00:5x countdown checked below.
        JSONObject push = new JSONObject().put("id", goods.getString("id")).put("thumb", goods.getString("thumb"))
                .put("title", goods.getString("title")).put("server_time", String.valueOf(serverTime))
                .put("movie_time", String.valueOf(drawTime));
        // The assert requires the message to have been taken by a receiver.
        assertTrue(XGPushManager.deliverTextMessage("lottery", push.toString()));
    }

    @Test
    public void drawPushCountsDownOnTheStripThenReloadsIt() throws Exception {
        MainActivity home = home();
        GridView strip = (GridView) home.findViewById(R.id.main_grid_view);
        Shop.until(() -> prefs().contains("service_time"));
        // Home screens of earlier tests were never closed and still hear the one event bus.
        MessagePushTest.onlyOnBus(home);
        JSONObject goods = hotPage(1).getJSONObject(0);
        // The draw time is based on the server's clock, so the countdown is measured against the
        // time the app gets from the server.
        long now = Shop.get("mobile/mobile_othe_api/gettime").getLong("time");
        // A draw 60 s after now should put this product first on the strip with a one-minute
        // countdown.
        lotteryPush(goods, now, now + 60);
        Shop.until(() -> strip.getCount() > 0 && goods.optString("id").equals(((Product) strip.getItemAtPosition(0)).getId()));
        // 20 ms of looper time lets the countdown start ticking without a full second passing.
        Shop.idle(20);
        View row = strip.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.info_layout).getVisibility());
        String left = Shop.text(row, R.id.inner_progress);
        // The regex pins the first field to 00 and the second to 50–59, allowing any two digits in
        // the other places.
        assertTrue(left, left.matches("00:5\\d:\\d\\d"));
        strip.performItemClick(row, 0, 0);
        Intent next = Shop.waitForStart(home);
        // Tapping the counting-down row must open a screen for the same goods id.
        assertEquals(goods.getString("id"), next.getStringExtra("product_id"));

        // At its draw time the row shows the draw being computed, and 3 s on the strip is asked for again.
        lotteryPush(goods, now, now);
        Shop.until(() -> "正在计算...".equals(Shop.text(strip.getChildAt(0), R.id.inner_progress)));
        // 3.5 s of looper time covers the 3 s wait before the strip is fetched again.
        Shop.idle(3500);
        // After the refetch the stored movie_time no longer equals now, which is how the test sees
        // the reload.
        Shop.until(() -> !String.valueOf(now).equals(prefs().getString("movie_time", "")));
    }

    @Test
    public void addToCartFliesToTheBadgeAndIsStored() {
        // open() keeps the controller so this first home can be destroyed at the end.
        ActivityController<MainActivity> controller = open();
        MainActivity home = controller.get();
        GridView grid = loadedGrid(home);
        TextView badge = (TextView) home.findViewById(R.id.shangping_laile);
        // A hidden badge means the cart is empty when the test starts.
        assertEquals(View.GONE, badge.getVisibility());

        grid.getChildAt(0).findViewById(R.id.addFlash).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The product's picture flies over the screen and is gone when it lands.
        ViewGroup overlay = (ViewGroup) home.getWindow().getDecorView().findViewById(Integer.MAX_VALUE);
        ImageView fly = (ImageView) overlay.getChildAt(0);
        assertTrue(fly.getAnimation() instanceof AnimationSet);
        // The badge updates once the looper runs, before the flight animation is over.
        Shop.idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // One second of looper time lets the animation end, after which the image is hidden.
        Shop.idle(1000);
        assertEquals(View.GONE, fly.getVisibility());

        grid.getChildAt(1).findViewById(R.id.addFlash).performClick();
        Shop.idle();
        assertEquals("2", badge.getText().toString());
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The cart is stored in the order of adding: grid item 0 first, then item 1.
        ArrayList<Product> cart = new LocalDataStore(app).loadProducts(app);
        assertEquals(((Product) grid.getItemAtPosition(0)).getId(), cart.get(0).getId());
        assertEquals(((Product) grid.getItemAtPosition(1)).getId(), cart.get(1).getId());

        // A new home screen counts the stored cart; a closed one no longer listens for adds.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, home.getIntent()).setup().get();
        assertEquals("2", Shop.text(again, R.id.shangping_laile));
        // After destroy, every receiver left for ADD_SHOPPING_CART_SUCCESS must belong to another
        // activity, so the first home's receiver was unregistered.
        controller.pause().stop().destroy();
        for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent("ADD_SHOPPING_CART_SUCCESS"))) {
            assertNotEquals(home, ((CartAddReceiver) r).activity);
        }
    }

    @Test
    public void pullToRefreshReloadsBothLists() throws Exception {
        MainActivity home = home();
        GridView grid = loadedGrid(home);
        // Loading a second page first lets the refresh be seen cutting the grid back to page 1's
        // length.
        int first = hotPage(1).length();
        ((ScrollView) home.findViewById(R.id.refresh_scrollview)).scrollTo(0, 100000);
        Shop.until(() -> grid.getCount() > first);

        // The pull gesture ends in an animation Robolectric does not draw, so the listener the
        // screen set is called as the layout calls it at the end of a pull.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.refresh_scrollview_container);
        // No real pull runs, so setRefreshing(true) puts the layout in the state a finished pull
        // leaves it in.
        refresh.setRefreshing(true);
        Shop.pullToRefresh(refresh);
        // Refresh is over and the grid holds one page again.
        Shop.until(() -> !refresh.isRefreshing() && grid.getCount() == first);
        // The head of the list is the server's current first hot product.
        assertEquals(hotPage(1).getJSONObject(0).getString("id"), ((Product) grid.getItemAtPosition(0)).getId());
    }

    @Test
    public void homeWithTheGuideShownSurvivesRecreation() {
        ActivityController<MainActivity> controller = open();
        Shop.until(() -> prefs().contains("service_time"));
        // The guide appears after the home data is in; 600 ms of looper time covers the delay
        // before it shows.
        Shop.idle(600);
        assertNotNull(controller.get().findViewById(R.id.ivTabLeftTopIcon));
        // a rotation, for one, recreates the screen and the fragments it shows
        controller.recreate();
        Shop.idle(600);
        // The recreated screen shows the guide again, since it was never completed.
        assertNotNull(controller.get().findViewById(R.id.ivTabLeftTopIcon));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        ActivityController<MainActivity> controller = open();
        MainActivity home = controller.get();
        // The first home shows a guide over it, with both drawers locked shut, until its last icon is tapped.
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        Shop.until(() -> prefs().contains("service_time"));
        Shop.idle(600);
        // While the guide shows, the left drawer is locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
        // The three guide icons are tapped in this order; after the last, the guide is removed and
        // isMask is stored as false.
        home.findViewById(R.id.ivTabLeftTopIcon).performClick();
        home.findViewById(R.id.ivTabLeftBottomIcon).performClick();
        home.findViewById(R.id.ivTabFinishIcon).performClick();
        Shop.idle();
        assertNull(home.findViewById(R.id.ivTabFinishIcon));
        // The default of true makes a missing key fail the check.
        assertFalse(prefs().getBoolean("isMask", true));

        home.findViewById(R.id.toggleExpandButton).performClick();
        // The drawer slides as it is drawn; Robolectric draws nothing, so each frame's step is run here.
        for (int i = 0; i < 30; i++) {
            Shop.idle(20);
            // computeScroll advances the drawer's slide; 30 steps of 20 ms give it 600 ms to
            // finish opening.
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        // LinkedHashMap keeps the entries in the order written, so clicks run in that order.
        Map<Integer, Class<?>> entries = new LinkedHashMap<Integer, Class<?>>();
        entries.put(R.id.btn_personal, ChoiseLoginActivity.class);
        entries.put(R.id.btn_right_arrow_login_main, ChoiseLoginActivity.class);
        entries.put(R.id.btn_sociality, ChoiseLoginActivity.class);
        entries.put(R.id.ll_search, SearchProductActivity.class);
        entries.put(R.id.ll_announce_newest, NewestAnnouncedActivity.class);
        entries.put(R.id.zuxin_gonggao, NewestAnnouncedActivity.class);
        entries.put(R.id.ll_winning_shares, SharesActivity.class);
        entries.put(R.id.rl_item_left_others_main, OthersActivity.class);
        entries.put(R.id.ll_carefully_chosen, CarefullyChosenActivity.class);
        entries.put(R.id.cb_cart, ShopCartActivity.class);
        // The sixth category entry opens MainActivity, not the category screen.
        entries.put(R.id.ll_classify_6, MainActivity.class);
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            // getNextStartedActivity takes the intent off the queue, so each entry's click is
            // checked on its own.
            home.findViewById(e.getKey()).performClick();
            Shop.idle(300);
            Intent next = shadowOf(home).getNextStartedActivity();
            // The entry's resource name is the failure message, naming which entry opened the
            // wrong screen.
            assertEquals(home.getResources().getResourceEntryName(e.getKey()), e.getValue().getName(),
                    next.getComponent().getClassName());
        }
        int[] categories = {R.id.ll_classify_1, R.id.ll_classify_2, R.id.ll_classify_3, R.id.ll_classify_4, R.id.ll_classify_5};
        // Codes matched by index to the five category views above.
        String[] ids = {"5", "13", "20", "22", "50"};
        for (int i = 0; i < categories.length; i++) {
            home.findViewById(categories[i]).performClick();
            Shop.idle(300);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(ProductsClassifyActivity.class.getName(), next.getComponent().getClassName());
            // The category travels as a serialized AppConfig under the classify extra.
            assertEquals(ids[i], ((AppConfig) next.getSerializableExtra("classify")).getCode());
        }
        home.findViewById(R.id.btn_change_avatar).performClick();
        // This entry opens nothing and only shows a toast.
        assertEquals("即将开放", ShadowToast.getTextOfLatestToast());

        // Signed in, the account entries open the account screen.
        UserProfile user = Shop.login("13000000301", "home301");
        // Pause and resume make the screen pick up the signed-in user stored by the login.
        controller.pause().resume();
        home.findViewById(R.id.btn_personal).performClick();
        Shop.idle(300);
        Shop.waitForStart(home, PersonalAccountActivity.class);
        // The signed-in user's mobile appears in the cityName view.
        assertEquals(user.getMobile(), Shop.text(home, R.id.cityName));
    }

    @Test
    public void updateCheckOffersTheServersVersionAndInstallsIt() throws Exception {
        // The server must report an upgrade for version 1.0, or no update dialog would appear.
        assertEquals("true", Shop.get("mobile/mobile_user_api/checkUpgrade_app/android/1.0").getString("IsUpgrade"));
        // The download path needs mounted external storage; the next test covers the removed case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity home = home();
        Shop.until(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("发现新版本", Shop.text(dialog.getWindow().getDecorView(), R.id.txt_confirm_title));
        dialog.findViewById(R.id.btn_positive).performClick();
        Intent install = Shop.waitForStart(home);
        // The install starts as ACTION_VIEW with the APK MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(System.getProperty("shop.downloadUrl")).openStream()) {
            for (int b; (b = in.read()) >= 0;) {
                served.write(b);
            }
        }
        // The file the app saved must match byte for byte what the download URL serves.
        assertArrayEquals(served.toByteArray(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // Once the install starts, the update dialog is gone.
        assertNull(updateDialog());

        // a download that breaks off closes the progress and says so
        String url = System.getProperty("shop.downloadUrl");
        // A URL on localhost port 1 is expected to fail to connect.
        System.setProperty("shop.downloadUrl", "http://localhost:1/updateApp.apk");
        try {
            // A fresh home runs a new update check, which shows a new dialog.
            Robolectric.buildActivity(MainActivity.class, home.getIntent()).setup();
            Shop.until(() -> updateDialog() != null);
            updateDialog().findViewById(R.id.btn_positive).performClick();
            Shop.toast("下载失败");
            // The last dialog shown must no longer be showing after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The URL is restored even if an assert fails.
            System.setProperty("shop.downloadUrl", url);
        }
    }

    @Test
    public void updateLaterOrWithoutStorageDownloadsNothing() {
        // With storage removed, confirming the update cannot download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        MainActivity home = home();
        Shop.until(() -> updateDialog() != null);
        updateDialog().findViewById(R.id.btn_positive).performClick();
        // Confirming without storage only shows this toast and closes the dialog.
        assertEquals("SD卡不可用，请插入SD卡", ShadowToast.getTextOfLatestToast());
        assertNull(updateDialog());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, home.getIntent()).setup().get();
        Shop.until(() -> updateDialog() != null);
        // The negative button dismisses the dialog without starting any screen.
        updateDialog().findViewById(R.id.btn_negative).performClick();
        Shop.idle(1000);
        assertNull(updateDialog());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** The second press within 2 s ends the process (System.exit), which a test JVM cannot run. */
    @Test
    public void backAsksFirstAndAgainAfterTwoSeconds() throws Exception {
        MainActivity home = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is not consumed and only shows the toast.
        assertFalse(home.dispatchKeyEvent(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The sleep is real time, not looper time; past 2 s the next press counts as a first press
        // again.
        Thread.sleep(2100);
        // Reset clears earlier toasts, so the next assert sees only the second press's toast.
        ShadowToast.reset();
        assertFalse(home.dispatchKeyEvent(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void withoutNetworkTheHomeOffersRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be restored below.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is what the app sees as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity home = home();
        Shop.idle();
        View state = home.findViewById(R.id.title_search);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("网络连接失败，点此重试", Shop.text(state, R.id.state_text));
        assertEquals(View.GONE, home.findViewById(R.id.refresh_scrollview_container).getVisibility());
        // Two different toasts are expected: the latest is no_network, and network_unavailable was
        // shown at some point.
        assertEquals(home.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast(home.getString(R.string.network_unavailable)));
        assertEquals(0, ((GridView) home.findViewById(R.id.gridview)).getCount());
        // No update dialog is shown while offline.
        assertNull(updateDialog());

        // Back online, tapping the state view loads the home again.
        shadowOf(cm).setActiveNetworkInfo(network);
        // The retry tap goes to the view with id shopping_cart.
        home.findViewById(R.id.shopping_cart).performClick();
        Shop.idle();
        // The grid is looked up through fragmentHome.
        GridView grid = (GridView) home.findViewById(R.id.fragmentHome).findViewById(R.id.gridview);
        Shop.until(() -> grid.getCount() > 0);
        assertEquals(hotPage(1).length(), grid.getCount());
        Shop.until(() -> state.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.refresh_scrollview_container).getVisibility());
    }
}
