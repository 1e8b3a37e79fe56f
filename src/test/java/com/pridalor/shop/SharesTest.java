/*
 * Robolectric tests of the share-order screens, each run against the test server behind
 * `ShopTestRunner` and driven through the `Shop` helpers. Each test logs in its own phone number,
 * then seeds data straight on the server: shares, likes, comments and won prizes. It then opens
 * the screens and taps, pulls or scrolls them, and compares their rows and toasts with what the
 * server holds. The server-side helpers come first, since a screen only shows what exists when it
 * loads. `Gallery` keeps its picture files in a static list, so they are written once and reused
 * by every publish test.
 */
package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.entity.DiscountInfo;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.pridalor.yyt.widget.dialog.ProductSharePopup;
import com.pridalor.yyt.widget.pic.PhotoPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share orders: the square, a product's shares, detail and comments, publishing, my shares, another user's page. */
@RunWith(ShopTestRunner.class)
public class SharesTest {

    /**
     * Every test account logs in with this one password.
     */
    private static final String PW = "pw1010";

    // ------------------------------------------------------------------ server side set-up

    /** Puts a coupon (or, for a period id, a product) on the share list, straight on the server; returns its id. */
    static String share(UserProfile u, String ckey, String text, String lat, String lon) throws Exception {
        // The text and coordinates are appended to the URL without encoding, so callers pass
        // single words and plain numbers. Empty latitude and longitude give a share with no
        // location.
        JSONObject r = Shop.get("mobile/mobile_coupon/share/" + u.getUserId() + "/" + u.getKey() + "/" + ckey
                + "/&content=" + text + "&latitude=" + lat + "&longitude=" + lon);
        // The server answers with a JSON object whose "state" is "ok" on success, and anything
        // else fails the set-up at once.
        assertEquals("ok", r.getString("state"));
        // The id is read from the first row of page 1 of the time-ordered list. It is the share
        // just made only while that list is newest-first and no other share lands in between.
        return Shop.get("mobile/mobile_goods_api/shaidan/time/1").getJSONArray("data").getJSONObject(0).getString("sd_id");
    }

    /** Posts a form to the server through the app's own client. */
    static JSONObject post(String url, Map<String, String> form) throws Exception {
        // The response body is parsed as a JSON object, so a non-JSON answer fails the test with a
        // `JSONException` rather than a wrong assertion.
        return new JSONObject(new ShareService().post(url, form));
    }

    /** The user buys every share left of the newest period of goods 6 and the draw is announced: the user wins it. */
    static String winGoods6(UserProfile u) throws Exception {
        // `buyOut` returns the period whose shares were all bought. Because this user holds every
        // share, the draw that follows can only name them, and the returned period is what the
        // show-order URL ends with.
        String period = Shop.buyOut(u, "6");
        ShopTestRunner.server.announceNow();
        return period;
    }

    // ------------------------------------------------------------------ app side helpers

    /** Builds the screen from an intent the test has looked at, checked to be of the given class. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checking the target class first makes a wrong intent fail with a clear mismatch.
        // `setup()` then drives the activity through create, start and resume, so its views and
        // first requests exist on return.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** No loading dialog is left up once the screens have their data. */
    static void noSpinner() {
        Shop.until(() -> {
            // Dismissed dialogs stay in the shown-dialogs list, so each one is also checked with
            // `isShowing()`. The wait ends only when no `LoadingDialog` is visible.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof LoadingDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The share square, opened from the home screen's drawer. */
    static SharesActivity openSquare() {
        return Shop.fromDrawer(R.id.ll_winning_shares, SharesActivity.class);
    }

    /**
     * Tab fragments inflate their lists after the square is created. The view is therefore awaited
     * before it is cast, and then the first rows are awaited, so callers always get a list that
     * already has data.
     */
    static ListView tabList(SharesActivity square, int id) {
        Shop.until(() -> square.findViewById(id) != null);
        ListView list = (ListView) square.findViewById(id);
        Shop.until(() -> Shop.rows(list) > 0);
        return list;
    }

    /** The fragment of the square's tab that holds the list. */
    static Fragment fragmentOf(SharesActivity square, ListView list) {
        for (Fragment f : square.getSupportFragmentManager().getFragments()) {
            // The identity check matches the exact list object, not just its id. Another fragment
            // holding a view with the same id is skipped; when none matches, the test fails with
            // an `AssertionError`.
            if (f.getView() != null && f.getView().findViewById(list.getId()) == list) {
                return f;
            }
        }
        throw new AssertionError("no fragment");
    }

    // ------------------------------------------------------------------ the square

    @Test
    public void squareShowsNewestSharesAndLoadsTheNextPage() throws Exception {
        // Eleven shares against a page size of ten: page 1 holds page11 down to page2, and page1
        // arrives only with the second page. The loop keeps the id of page10, which sits in row 1.
        UserProfile u = Shop.login("13700000001", PW);
        String page10 = null;
        for (int i = 1; i <= 11; i++) {
            String id = share(u, "101", "page" + i, "", "");
            page10 = i == 10 ? id : page10;
        }
        SharesActivity square = openSquare();
        ListView list = tabList(square, R.id.listview_shares);
        assertEquals(10, Shop.rows(list));
        assertEquals("page11", Shop.text(Shop.row(list, 0), R.id.product_item_count));
        assertEquals(u.getMobile(), Shop.text(Shop.row(list, 0), R.id.product_user_name));
        // Laying the list out 100000 px tall puts every row on screen, so the fragment's scroll
        // listener sees the last row as visible. An idle scroll state then asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        ((AbsListView.OnScrollListener) fragmentOf(square, list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Shop.until(() -> Shop.rows(list) > 10);
        // Rows are newest-first, so row 10, the first row of page 2, is the oldest share, page1.
        assertEquals("page1", Shop.text(Shop.row(list, 10), R.id.product_item_count));

        // a row opens the share's detail
        list.performItemClick(Shop.row(list, 1), 1, 1);
        Intent detail = shadowOf(square).getNextStartedActivity();
        assertEquals(page10, detail.getStringExtra("share_id"));
        // The detail is told which list it came from. Here that is the square's newest-shares
        // fragment, and the product-list test expects the activity's name instead.
        assertEquals("NewestSharesFragment", detail.getStringExtra("from_type"));
        ShareMsgActivity msg = open(ShareMsgActivity.class, detail);
        // The detail screen puts the share's text in the view with id time, so waiting for
        // "page10" waits for the detail's own request to finish.
        Shop.until(() -> "page10".equals(Shop.text(msg, R.id.time)));
        GridView photos = (GridView) msg.findViewById(R.id.content_images);
        // A share made through `share()` carries one photo, so the grid has exactly one cell;
        // tapping it must open the image pager.
        assertEquals(1, photos.getAdapter().getCount());
        noSpinner();
        photos.performItemClick(null, 0, 0);
        Shop.waitForStart(msg, ImagePagerActivity.class);
    }

    @Test
    public void pullingWithoutNetworkStopsTheSpinner() {
        SharesActivity square = openSquare();
        Shop.until(() -> square.findViewById(R.id.shares_layout) != null);
        noSpinner();
        ConnectivityManager cm = (ConnectivityManager) square.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The current network info is saved, and the manager reports no active network while the
        // pull runs. The info is put back at the end.
        shadowOf(cm).setActiveNetworkInfo(null);
        SwipeRefreshLayout refresh = square.findViewById(R.id.shares_layout);
        // a pull ends with the spinner shown and the screen's listener called
        refresh.setRefreshing(true);
        Shop.pullToRefresh(refresh);
        Shop.idle();
        assertFalse(refresh.isRefreshing());
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    @Test
    public void likeAndUnlikeFromTheListThenTheHotTabOrdersByLikes() throws Exception {
        UserProfile poster = Shop.login("13700000002", PW);
        String id = share(poster, "101", "likeme", "", "");
        UserProfile other = Shop.login("13700000003", PW);
        // The like is posted as the second account, with its user id also sent as imei. The share
        // therefore starts at 1 like before a fourth account opens the square.
        Map<String, String> like = new HashMap<String, String>();
        like.put("id", id);
        like.put("uid", other.getUserId());
        like.put("imei", other.getUserId());
        like.put("key", other.getKey());
        assertEquals("ok", post(ApiUrls.admireUrl + "add", like).getString("state"));
        Shop.login("13700000004", PW);

        SharesActivity square = openSquare();
        ListView list = tabList(square, R.id.listview_shares);
        View row = Shop.row(list, 0);
        assertEquals("likeme", Shop.text(row, R.id.product_item_count));
        assertEquals("1", Shop.text(row, R.id.product_favorite_status));
        // Each tap toggles the viewer's like: 1 -> 2 ("点赞成功"), 2 -> 1 ("取消点赞成功"), then back to 2.
        // The count view updates in place on the same row.
        row.findViewById(R.id.product_button_favorite).performClick();
        Shop.toast("点赞成功");
        assertEquals("2", Shop.text(row, R.id.product_favorite_status));
        row.findViewById(R.id.product_button_favorite).performClick();
        Shop.toast("取消点赞成功");
        assertEquals("1", Shop.text(row, R.id.product_favorite_status));
        row.findViewById(R.id.product_button_favorite).performClick();
        Shop.toast("点赞成功");

        square.findViewById(R.id.tab2Layout).performClick();
        ListView hot = tabList(square, R.id.hot_shares_list_view);
        // Starting from `Integer.MAX_VALUE` lets the first row pass. Each later row must have no
        // more likes than the one above, and `found` also demands the seeded share with its final
        // 2 likes.
        int last = Integer.MAX_VALUE;
        boolean found = false;
        for (int i = 0; i < Shop.rows(hot); i++) {
            View r = Shop.row(hot, i);
            int likes = Integer.parseInt(Shop.text(r, R.id.product_favorite_status));
            assertTrue(likes <= last);
            last = likes;
            found |= "likeme".equals(Shop.text(r, R.id.product_item_count)) && likes == 2;
        }
        assertTrue(found);
        noSpinner();
    }

    @Test
    public void nearbyTabOrdersByDistanceFromTheDevice() throws Exception {
        UserProfile u = Shop.login("13700000005", PW);
        // Three shares lie on longitude 170 at latitudes -43, -45 and -44, and a fourth has no
        // location. With the device at -45, they should read 0.0 km, about 111.2 km for one degree
        // (near) and about 222.4 km for two (far).
        share(u, "101", "far", "-43.0", "170.0");
        share(u, "101", "here", "-45.0", "170.0");
        share(u, "101", "near", "-44.0", "170.0");
        share(u, "101", "nowhere", "", "");
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The permission, the enabled GPS provider and the last known fix are all set before
        // `updateLocation()`, so the application holds a location before the nearby tab asks for
        // one.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-45.0);
        fix.setLongitude(170.0);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        app.updateLocation();

        SharesActivity square = openSquare();
        square.findViewById(R.id.tab3Layout).performClick();
        ListView list = tabList(square, R.id.listview_nearlyshare);
        assertEquals("here", Shop.text(Shop.row(list, 0), R.id.product_item_count));
        assertEquals("0.0km", Shop.text(Shop.row(list, 0), R.id.product_item_city));
        assertEquals("near", Shop.text(Shop.row(list, 1), R.id.product_item_count));
        assertEquals("111.2km", Shop.text(Shop.row(list, 1), R.id.product_item_city));
        assertEquals("far", Shop.text(Shop.row(list, 2), R.id.product_item_count));
        double last = 0;
        for (int i = 0; i < Shop.rows(list); i++) {
            String d = Shop.text(Shop.row(list, i), R.id.product_item_city);
            // A share without coordinates shows an empty distance and is skipped. The others must
            // rise steadily, starting from 0.
            if (!d.isEmpty()) {
                double km = Double.parseDouble(d.replace("km", ""));
                assertTrue(km >= last);
                last = km;
            }
        }
        noSpinner();
    }

    // ------------------------------------------------------------------ a share's detail

    @Test
    public void detailPagesCommentsTakesACommentAndItsLikeReachesTheList() throws Exception {
        UserProfile poster = Shop.login("13700000006", PW);
        String id = share(poster, "101", "talk", "", "");
        Map<String, String> c = new HashMap<String, String>();
        c.put("id", id);
        c.put("uid", poster.getUserId());
        c.put("key", poster.getKey());
        // Eleven comments are posted by the poster, so the detail's first page of ten starts with
        // c11 and the eleventh needs a second page.
        for (int i = 1; i <= 11; i++) {
            c.put("content", "c" + i);
            assertEquals("ok", post(ApiUrls.commentUrl, c).getString("state"));
        }
        Shop.login("13700000007", PW);
        SharesActivity square = openSquare();
        ListView feed = tabList(square, R.id.listview_shares);
        feed.performItemClick(Shop.row(feed, 0), 0, 0);
        ShareMsgActivity msg = Shop.next(square, ShareMsgActivity.class);
        ListView comments = (ListView) msg.findViewById(R.id.comments);
        Shop.until(() -> Shop.rows(comments) == 10);
        assertEquals("c11", Shop.text(Shop.row(comments, 0), R.id.tv_city));
        // Reaching the bottom loads page 2, which brings the total to 11 rows. With no page left
        // after it, the list must drop its loading footer, so the footer count is 0.
        msg.onBottomReached();
        Shop.until(() -> Shop.rows(comments) == 11);
        assertEquals(0, comments.getFooterViewsCount());
        noSpinner();

        EditText input = (EditText) msg.findViewById(R.id.comment);
        // Text of spaces only counts as empty and is refused with a toast before any request is
        // sent.
        input.setText("   ");
        msg.findViewById(R.id.send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("well done");
        msg.findViewById(R.id.send).performClick();
        Shop.toast("评论成功");
        // After a comment succeeds, the list is reloaded from page 1: ten rows with the new
        // comment first, and the input cleared.
        Shop.until(() -> Shop.rows(comments) == 10 && "well done".equals(Shop.text(Shop.row(comments, 0), R.id.tv_city)));
        assertEquals("", input.getText().toString());
        // The view with id like_count shows 12: the eleven seeded comments plus this one.
        assertEquals("12", Shop.text(msg, R.id.like_count));

        msg.findViewById(R.id.avatar).performClick();
        assertEquals(poster.getUserId(), shadowOf(msg).getNextStartedActivity().getStringExtra("user_id"));
        // The like tapped in the detail shows in the detail's share_count view. After `idle()` it
        // also shows on the square's row, which stayed alive behind the detail.
        msg.findViewById(R.id.like_btn).performClick();
        Shop.toast("点赞成功");
        assertEquals("1", Shop.text(msg, R.id.share_count));
        Shop.idle();
        assertEquals("1", Shop.text(Shop.row(feed, 0), R.id.product_favorite_status));
    }

    @Test
    public void aShareWithoutPhotosShowsNoGridAndCanBeSharedOn() throws Exception {
        UserProfile u = Shop.login("13700000015", PW);
        // The first share has a photo, and the second is a show order for the won period with an
        // empty img field, so it has none. Newest-first puts the photo-less share in row 0 and the
        // photo share in row 1.
        share(u, "101", "with_photo", "", "");
        Map<String, String> form = new HashMap<String, String>();
        form.put("content", "no_photo");
        form.put("img", "");
        String url = ApiUrls.addShowOrderUrl + u.getUserId() + "/" + u.getKey() + "/" + winGoods6(u);
        assertEquals("ok", post(url, form).getString("state"));
        SharesActivity square = openSquare();
        ListView feed = tabList(square, R.id.listview_shares);
        // the row scrolled off (with a photo) is reused for the share without photos
        View recycled = Shop.row(feed, 1);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.product_images).getVisibility());
        // Handing row 1's view back to the adapter for position 0 proves that the adapter hides
        // the photo grid when a view that showed photos is reused.
        View row = feed.getAdapter().getView(0, recycled, feed);
        assertEquals("no_photo", Shop.text(row, R.id.product_item_count));
        assertEquals(View.GONE, row.findViewById(R.id.product_images).getVisibility());

        feed.performItemClick(row, 0, 0);
        ShareMsgActivity msg = Shop.next(square, ShareMsgActivity.class);
        Shop.until(() -> "no_photo".equals(Shop.text(msg, R.id.time)));
        msg.findViewById(R.id.share_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.share_icon_wechat).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ one product's shares

    @Test
    public void productSharesListRefreshesAndTakesLikesFromTheDetail() throws Exception {
        UserProfile u = Shop.login("13700000008", PW);
        // A share made with key "6" belongs to goods 6, which is how it appears on that product's
        // share list reached from the detail's goods area.
        share(u, "6", "watch_one", "", "");
        SharesActivity square = openSquare();
        ListView feed = tabList(square, R.id.listview_shares);
        feed.performItemClick(Shop.row(feed, 0), 0, 0);
        ShareMsgActivity msg = Shop.next(square, ShareMsgActivity.class);
        Shop.until(() -> "watch_one".equals(Shop.text(msg, R.id.time)));
        ProductMsgActivity product = Shop.open(msg, R.id.goods_layout, ProductMsgActivity.class);
        SharesProductActivity shares = Shop.open(product, R.id.button_shares, SharesProductActivity.class);
        ListView list = (ListView) shares.findViewById(R.id.listView);
        Shop.until(() -> Shop.rows(list) > 0);
        assertEquals("watch_one", Shop.text(Shop.row(list, 0), R.id.product_item_count));
        // The screen's own loading dialog must be gone once the first page is shown.
        assertFalse(shares.loadingDialog.isShowing());
        // share it: the popup hands it to the social-share library, whose answer is shown
        Shop.row(list, 0).findViewById(R.id.product_button_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.share_icon_wechat).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        share(u, "6", "watch_two", "", "");
        // The page-refresh button reloads from page 1, so the new share takes row 0 and pushes
        // watch_one to row 1.
        shares.findViewById(R.id.btn_page_refresh).performClick();
        Shop.until(() -> Shop.rows(list) > 0 && "watch_two".equals(Shop.text(Shop.row(list, 0), R.id.product_item_count)));
        assertEquals("watch_one", Shop.text(Shop.row(list, 1), R.id.product_item_count));
        assertFalse(shares.loadingDialog.isShowing());

        list.performItemClick(Shop.row(list, 1), 1, 1);
        Intent detail = shadowOf(shares).getNextStartedActivity();
        assertEquals("SharesProductActivity", detail.getStringExtra("from_type"));
        ShareMsgActivity second = open(ShareMsgActivity.class, detail);
        Shop.until(() -> "watch_one".equals(Shop.text(second, R.id.time)));
        second.findViewById(R.id.like_btn).performClick();
        Shop.toast("点赞成功");
        Shop.idle();
        // The like made in the second detail must reach row 1 of the product list once the main
        // looper is idle.
        assertEquals("1", Shop.text(Shop.row(list, 1), R.id.product_favorite_status));

        // more than ten shares: a pull shows page 1 again, a second stop at the end while page 2 loads asks
        // for it once, and a pull while a page loads drops that page
        for (int i = 0; i < 9; i++) {
            share(u, "6", "watch_more" + i, "", "");
        }
        Shop.pullToRefresh(shares.swipeRefreshLayout);
        Shop.until(() -> Shop.rows(list) == 10);
        Shop.scrollToEnd(list);
        Shop.scrollStops(list);
        Shop.until(() -> Shop.rows(list) > 10);
        // The extra wait gives a repeated page request time to arrive. Every row's text is unique,
        // so a page added twice would fail the set check.
        Shop.idle(1000);
        Set<String> texts = new HashSet<String>();
        for (int i = 0; i < Shop.rows(list); i++) {
            assertTrue(texts.add(Shop.text(Shop.row(list, i), R.id.product_item_count)));
        }
        Shop.pullToRefresh(shares.swipeRefreshLayout);
        Shop.until(() -> Shop.rows(list) == 10);
        Shop.scrollToEnd(list);
        // This pull starts while the end of the list may be asking for page 2. If that page were
        // still appended after the reload, the final count would exceed ten and the newest share
        // would not be alone on top.
        Shop.pullToRefresh(shares.swipeRefreshLayout);
        Shop.until(() -> Shop.rows(list) >= 10);
        Shop.idle(1000);
        assertEquals(10, Shop.rows(list));
        assertEquals("watch_more8", Shop.text(Shop.row(list, 0), R.id.product_item_count));
    }

    // ------------------------------------------------------------------ publishing, my shares

    /** A phone gallery of ten pictures, served to the app as the media store. */
    public static class Gallery extends ContentProvider {
        /**
         * Filled once per test JVM and shared by every test that installs the gallery. The paths
         * are the rows the fake media store returns.
         */
        static final List<String> files = new ArrayList<String>();

        static void install() throws Exception {
            // The files are written only while the list is empty: ten 60x40 JPEGs in a temp
            // folder. The provider, however, is registered again on each call.
            if (files.isEmpty()) {
                File dir = new File(System.getProperty("java.io.tmpdir"), "i10-gallery");
                dir.mkdirs();
                for (int i = 0; i < 10; i++) {
                    File f = new File(dir, "IMG_" + i + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(f)) {
                        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    files.add(f.getPath());
                }
            }
            // The provider is registered under the authority "media", so queries the app makes for
            // media-store URIs reach this class.
            Robolectric.setupContentProvider(Gallery.class, "media");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and each row gives id, file path and the
            // bucket "Camera" in that order. `MatrixCursor.addRow` throws when the projection has
            // a different column count; any other URI gets an empty cursor.
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (int i = 0; i < files.size(); i++) {
                    c.addRow(new Object[] {String.valueOf(i + 1), files.get(i), "Camera"});
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** My account -> my shares. */
    static ShareRecordActivity openMyShares() {
        // The account screen is built directly rather than from the drawer, and its share-records
        // entry is tapped to reach my shares.
        PersonalAccountActivity account = Robolectric.buildActivity(PersonalAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalAccountActivity.class)).setup().get();
        return Shop.open(account, R.id.txt_to_all_share_records, ShareRecordActivity.class);
    }

    /** A winner of goods 6 opens the publish screen from the prize's button in my shares' "not yet shown" tab. */
    static ActivityController<PublishShareOrderActivity> openPublish(String phone) throws Exception {
        UserProfile u = Shop.login(phone, PW);
        winGoods6(u);
        Gallery.install();
        ShareRecordActivity record = openMyShares();
        // The "not yet shown" tab lists won prizes not yet shown. Its first row must be the goods
        // 6 watch just won, and its button opens the publish screen.
        record.findViewById(R.id.tab_orders_layout).performClick();
        Shop.idle();
        ListView list = (ListView) record.findViewById(R.id.lstRecord);
        Shop.until(() -> Shop.rows(list) > 0);
        View row = Shop.row(list, 0);
        assertTrue(Shop.text(row, R.id.tv_purchase_title1).contains("石英手表 男款"));
        noSpinner();
        row.findViewById(R.id.btn_order).performClick();
        // A controller is returned rather than the activity, so tests can drive the publish
        // screen's lifecycle when the album or camera hands control back.
        return Robolectric.buildActivity(PublishShareOrderActivity.class,
                Shop.waitForStart(record, PublishShareOrderActivity.class)).setup();
    }

    /** Taps the grid's add cell and picks the dialog's row with this text. */
    static void addPhotos(PublishShareOrderActivity publish, String choice) {
        GridView grid = (GridView) publish.findViewById(R.id.image_grid);
        // The add cell sits right after the pictures already picked, so its position equals the
        // number of picked bitmaps: 0 at first, 2 after two album picks.
        grid.performItemClick(null, PhotoPicker.bitmaps.size(), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.layout_content);
        // Every row of the dialog whose text equals the choice is clicked; a choice with no
        // matching row clicks nothing.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (choice.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
            }
        }
    }

    /** The album: the first album, then the given pictures, then confirm. */
    static AlbumGridActivity pickFromAlbum(PublishShareOrderActivity publish, int count) {
        addPhotos(publish, "我的相册");
        // The album screen lists the folders from the fake media store. Position 0 is the only
        // folder, since every row is in the "Camera" bucket.
        AlbumActivity album = Shop.next(publish, AlbumActivity.class);
        ((ListView) album.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // the system hands the next screen a copy of the extras, not the album's own picture objects
        Parcel parcel = Parcel.obtain();
        shadowOf(album).getNextStartedActivity().writeToParcel(parcel, 0);
        // The parcel must be rewound to the start before it is read back into a new intent.
        parcel.setDataPosition(0);
        AlbumGridActivity grid = open(AlbumGridActivity.class, Intent.CREATOR.createFromParcel(parcel));
        GridView pics = (GridView) grid.findViewById(R.id.gridview);
        for (int i = 0; i < count; i++) {
            // Each picture's view is built fresh from the adapter and its pic_item tapped in turn.
            // With ten taps the tenth goes over the nine-picture limit.
            pics.getAdapter().getView(i, null, pics).findViewById(R.id.pic_item).performClick();
        }
        Shop.idle();
        return grid;
    }

    /** The camera: a picture is written where the app asked, and the camera answers OK. */
    static void takePhoto(PublishShareOrderActivity publish) throws Exception {
        addPhotos(publish, "相机");
        ShadowActivity.IntentForResult camera = shadowOf(publish).getNextStartedActivityForResult();
        // The camera intent names its output file in `EXTRA_OUTPUT`. A 30x30 JPEG is written at
        // that path, creating folders as needed, and the result intent carries nothing, because
        // the app reads the file it chose.
        File out = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(publish).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    }

    static void back(ActivityController<PublishShareOrderActivity> c, int photos) {
        // Pausing, stopping, restarting and resuming mimics coming back from the album or camera.
        // The wait then holds until the picker holds the expected number of pictures.
        c.pause().stop().restart().resume();
        Shop.until(() -> PhotoPicker.bitmaps.size() == photos);
        Shop.idle();
    }

    @Test
    public void publishAShareOrderForAWonPrizeWithAlbumAndCameraPhotos() throws Exception {
        ActivityController<PublishShareOrderActivity> c = openPublish("13700000009");
        PublishShareOrderActivity publish = c.get();
        pickFromAlbum(publish, 2).findViewById(R.id.btn_ok).performClick();
        back(c, 2);
        takePhoto(publish);
        back(c, 3);
        // Two album pictures plus one photo make three, and the grid adds the add cell, so it has
        // four cells.
        assertEquals(4, ((GridView) publish.findViewById(R.id.image_grid)).getAdapter().getCount());
        ((EditText) publish.findViewById(R.id.content)).setText("my new watch");
        publish.findViewById(R.id.submit_btn).performClick();
        Shop.toast("发布成功");
        assertTrue(publish.isFinishing());
        c.destroy();

        // Newest-first, the first row of the time list must be the share just published, with its
        // text and all three photos.
        JSONObject top = Shop.get("mobile/mobile_goods_api/shaidan/time/1").getJSONArray("data").getJSONObject(0);
        assertEquals("my new watch", top.getString("sd_content"));
        JSONArray photos = top.getJSONArray("sd_photolist");
        assertEquals(3, photos.length());
        // The first uploaded photo is fetched from the server's uploads folder, which checks that
        // the image itself reached it as a JPEG.
        HttpURLConnection photo = (HttpURLConnection) new URL(ApiUrls.baseUrl + "statics/uploads/" + photos.getString(0)).openConnection();
        assertEquals(200, photo.getResponseCode());
        assertEquals("image/jpeg", photo.getContentType());

        // my shares: the first tab lists it, the second no longer offers the prize
        ShareRecordActivity record = openMyShares();
        ListView shown = (ListView) record.findViewById(R.id.lstShopRecord);
        Shop.until(() -> Shop.rows(shown) > 0);
        assertEquals("my new watch", Shop.text(Shop.row(shown, 0), R.id.product_item_count));
        noSpinner();
        shown.performItemClick(Shop.row(shown, 0), 0, 0);
        assertEquals(top.getString("sd_id"), shadowOf(record).getNextStartedActivity().getStringExtra("share_id"));
    }

    @Test
    public void atMostNinePhotos() throws Exception {
        ActivityController<PublishShareOrderActivity> c = openPublish("13700000010");
        PublishShareOrderActivity publish = c.get();
        AlbumGridActivity grid = pickFromAlbum(publish, 10);
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        // The tenth tap is refused with a toast, and the confirm button keeps counting nine.
        assertEquals("完成(9)", Shop.text(grid, R.id.btn_ok));
        grid.findViewById(R.id.btn_ok).performClick();
        back(c, 9);
        GridView cells = (GridView) publish.findViewById(R.id.image_grid);
        // Cell 9 comes after the nine pictures and would be the add cell. Its image is gone at the
        // limit, and a photo taken anyway does not raise the count of bitmaps or paths past nine.
        assertEquals(View.GONE, cells.getAdapter().getView(9, null, cells).findViewById(R.id.item_grid_image).getVisibility());
        takePhoto(publish);
        back(c, 9);
        assertEquals(9, PhotoPicker.paths.size());
        c.destroy();
    }

    @Test
    public void myNotYetShownTabSurvivesAFailedRequest() {
        Shop.login("13700000011", PW);
        String url = ApiUrls.userShaidanUrl;
        // `ApiUrls.userShaidanUrl` is a shared static, so the test points it at port 1 on the
        // local host, where the request fails. The `finally` block puts it back for the tests that
        // follow.
        ApiUrls.userShaidanUrl = "http://127.0.0.1:1/?/mobile/mobile_user_api/shaidan/";
        try {
            ShareRecordActivity record = openMyShares();
            record.findViewById(R.id.tab_orders_layout).performClick();
            Shop.idle();
            View empty = record.findViewById(R.id.noSunEmpty);
            // A failed request must leave the tab empty and show its empty view rather than a
            // stale or broken list.
            Shop.until(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(0, Shop.rows((ListView) record.findViewById(R.id.lstRecord)));
        } finally {
            ApiUrls.userShaidanUrl = url;
        }
    }

    @Test
    public void tappingMySharesLoadingFooterOpensNothing() throws Exception {
        UserProfile u = Shop.login("13700000016", PW);
        // Eleven shares by this user fill page 1 with ten rows, so reaching the end shows a
        // loading footer at adapter position 10.
        for (int i = 0; i < 11; i++) {
            share(u, "101", "mine" + i, "", "");
        }
        ShareRecordActivity record = openMyShares();
        ListView shown = (ListView) record.findViewById(R.id.lstShopRecord);
        Shop.until(() -> Shop.rows(shown) == 10);
        noSpinner();
        Shop.scrollToEnd(shown);
        View footer = shown.getAdapter().getView(10, null, shown);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Tapping the footer position must not start a detail screen. The second page still
        // arrives afterwards and brings the list to eleven rows.
        shown.performItemClick(footer, 10, 10);
        assertNull(shadowOf(record).getNextStartedActivity());
        Shop.until(() -> Shop.rows(shown) == 11);
    }

    // ------------------------------------------------------------------ share to the list

    @Test
    public void shareACouponToTheListWithMyOwnText() throws Exception {
        Shop.login("13700000012", PW);
        SharesActivity host = openSquare();
        // A coupon is built by hand with only a title and key "101", which is enough for the
        // popup's own-text option to open the write screen.
        DiscountInfo coupon = new DiscountInfo();
        coupon.setTitle("蓝牙耳机 折扣券");
        coupon.setKey("101");
        new ProductSharePopup(host, coupon).getContentView().findViewById(R.id.product_share_customized).performClick();
        ShareToListActivity write = Shop.next(host, ShareToListActivity.class);
        assertEquals("蓝牙耳机 折扣券", Shop.text(write, R.id.title));
        // Sending with no text is refused with a toast. With text, the screen finishes, and the
        // server's newest share carries both the text and the coupon's title.
        write.findViewById(R.id.share_send).performClick();
        assertEquals("分享内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.share_content)).setText("cheap earphones");
        write.findViewById(R.id.share_send).performClick();
        Shop.toast("分享成功");
        assertTrue(write.isFinishing());
        JSONObject top = Shop.get("mobile/mobile_goods_api/shaidan/time/1").getJSONArray("data").getJSONObject(0);
        assertEquals("cheap earphones", top.getString("sd_content"));
        assertEquals("蓝牙耳机 折扣券", top.getString("sd_title"));
    }

    // ------------------------------------------------------------------ another user's page

    @Test
    public void anotherUsersPageShowsRecordsPrizesAndShares() throws Exception {
        UserProfile other = Shop.login("13700000013", PW);
        // The other account wins goods 6 and shares once, so its page has a buy record, a prize
        // and a share to show.
        winGoods6(other);
        String id = share(other, "101", "from_my_page", "", "");
        Shop.login("13700000014", PW);
        SharesActivity square = openSquare();
        ListView feed = tabList(square, R.id.listview_shares);
        Shop.row(feed, 0).findViewById(R.id.product_avatar_img).performClick();
        Intent intent = shadowOf(square).getNextStartedActivity();
        assertEquals(other.getUserId(), intent.getStringExtra("user_id"));
        PersonalAccountOtherActivity page = open(PersonalAccountOtherActivity.class, intent);
        TextView name = (TextView) page.findViewById(R.id.txt_account_name);
        Shop.until(() -> other.getMobile().equals(name.getText().toString()));
        noSpinner();

        ViewGroup records = (ViewGroup) page.findViewById(R.id.other_products_listview);
        // Each tab's container must hold more than one child before its first row is read.
        Shop.until(() -> records.getChildCount() > 1);
        assertTrue(Shop.text(records.getChildAt(0), R.id.tvTitle).contains("石英手表 男款"));

        page.findViewById(R.id.layout_nav_tab2).performClick();
        Shop.idle();
        ViewGroup prizes = (ViewGroup) page.findViewById(R.id.lstReferRecord);
        Shop.until(() -> prizes != null && prizes.getChildCount() > 1);
        assertTrue(Shop.text(prizes.getChildAt(0), R.id.tv_purchase_title2).contains("石英手表 男款"));

        page.findViewById(R.id.layout_nav_tab3).performClick();
        Shop.idle();
        ViewGroup shares = (ViewGroup) page.findViewById(R.id.person_prize_listview);
        Shop.until(() -> shares.getChildCount() > 1);
        assertEquals("from_my_page", Shop.text(shares.getChildAt(0), R.id.product_item_count));

        // pulling the header down reloads the tab: page 1 of 13 shares
        for (int k = 0; k < 11; k++) {
            share(other, "101", "more" + k, "", "");
        }
        share(other, "101", "pulled_in", "", "");
        View scroll = page.findViewById(R.id.scroll_view);
        // A drag from y 0 to y 2000 on the scroll view pulls its header down, which reloads the
        // shares tab from page 1 with pulled_in first.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 2000, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 2000, 0));
        Shop.until(() -> shares.getChildCount() > 2);
        assertEquals("pulled_in", Shop.text(shares.getChildAt(0), R.id.product_item_count));
        // scrolling to the end adds page 2 after the rows shown
        ((ScrollView) scroll).scrollTo(0, 100000);
        Shop.until(() -> shares.getChildCount() >= 13);
        assertEquals("pulled_in", Shop.text(shares.getChildAt(0), R.id.product_item_count));

        shares.getChildAt(12).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(id, detail.getStringExtra("share_id"));
        ShareMsgUserActivity msg = open(ShareMsgUserActivity.class, detail);
        Shop.until(() -> "from_my_page".equals(Shop.text(msg, R.id.time)));
        ((EditText) msg.findViewById(R.id.comment)).setText("nice page");
        // A comment sent from this user-page detail must be accepted and shown as the only row,
        // since the share had no comments before.
        msg.findViewById(R.id.send).performClick();
        Shop.toast("评论成功");
        ListView comments = (ListView) msg.findViewById(R.id.comments);
        Shop.until(() -> Shop.rows(comments) == 1);
        noSpinner();
    }
}
