/*
 * Robolectric tests of the product page for goods 9, whose periods have 5 shares. They cover an
 * open period and its buyers, a drawn period's winner and codes, past periods, the screens that
 * show how the lucky code is computed, the picture and text views, and the cart. The helpers
 * create server state first: freshPeriod() buys out any period someone has joined, so the newest
 * one is untouched. openFromHome() reaches the page the way a user does, by paging the home grid
 * until the card appears. pickPeriod() switches the page to an older period through its period
 * popup, since the home card always opens the newest period.
 */
package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.math.BigInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Product detail: one period, its buyers, periods, past draws and the draw computation (goods 9). */
@RunWith(ShopTestRunner.class)
public class ProductDetailTest {

    static UserProfile user(String n) {
        // Builds the number and password from n, so each test's distinct n gives it its own
        // account.
        return Shop.login("1310000" + n, "pw" + n);
    }

    static JSONObject item(String periodId) throws Exception {
        // The two empty path segments and the empty uid query are sent as they are.
        return Shop.get("mobile/mobile_api/item/" + periodId + "//?&uid=");
    }

    /** The newest period of goods 9. */
    static String latest() throws Exception {
        // For "9", the reply's loopqishu array lists the goods' periods, and entry 0 is the
        // newest.
        return item("9").getJSONArray("loopqishu").getJSONObject(0).getString("id");
    }

    /** A newest period nobody has bought into. */
    static String freshPeriod() throws Exception {
        // Any buyer in the newest period gets it bought out, so the server opens a new period with
        // nobody in it.
        if (item(latest()).getInt("canyurenshu") > 0) {
            Shop.buyOut(user("0099"), "9");
        }
        return latest();
    }

    /** Opens the home grid and taps goods 9's card, as a user does. */
    static ProductMsgActivity openFromHome() {
        return openFromHome(HomeTest.home());
    }

    static ProductMsgActivity openFromHome(MainActivity main) {
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        ScrollView scroll = (ScrollView) main.findViewById(R.id.refresh_scrollview);
        // at[0] holds the grid position found; at[1] holds the item count already scrolled for.
        int[] at = {-1, 0};
        Shop.until(() -> {
            int count = grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
            for (int k = 0; k < count; k++) {
                if (((Product) grid.getAdapter().getItem(k)).getTitle().startsWith("移动电源")) {
                    at[0] = k;
                    return true;
                }
            }
            // Scrolls only when the count has grown, so each loaded page triggers one request for
            // the next.
            if (count > at[1]) {
                // not on this page: scrolling to the bottom brings the next one
                at[1] = count;
                // Moving to 10 first makes the jump to the bottom a real scroll change even if the
                // view already sits at the bottom.
                scroll.scrollTo(0, 10);
                scroll.scrollTo(0, 100000);
            }
            return false;
        });
        // The grid's click handler works from the position alone, so no row view is passed.
        grid.performItemClick(null, at[0], at[0]);
        return Shop.next(main, ProductMsgActivity.class);
    }

    /** Picks a period in the period popup; the page reopens on it. */
    static ProductMsgActivity pickPeriod(ProductMsgActivity page, int qishu) {
        page.findViewById(R.id.pick_period_button).performClick();
        GridView grid = (GridView) page.quantityDialog.getContentView().findViewById(R.id.photo_grid);
        // The popup lists periods newest first. Example: with the page on period 12 and 10 wanted,
        // pos is 2.
        int pos = Integer.parseInt(page.product.getPeriod()) - qishu;
        // The popup grid is not laid out, so its row view is built from the adapter.
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        return Shop.next(page, ProductMsgActivity.class);
    }

    @Test
    public void showsTheOngoingPeriodWithMyShares() throws Exception {
        String id = freshPeriod();
        UserProfile me = user("0001");
        // Two of the five shares are bought, so 3 are left.
        Shop.buy(me, id, 2);
        JSONObject srv = item(id);
        ProductMsgActivity page = openFromHome();
        assertEquals(id, page.product.getProductId());
        assertEquals("进行中", Shop.text(page, R.id.text_status));
        assertEquals("第" + srv.getString("qishu") + "期", Shop.text(page, R.id.text_period));
        assertEquals(srv.getString("title"), Shop.text(page, R.id.text_description));
        assertEquals("2", Shop.text(page, R.id.text_number_current));
        assertEquals("5", Shop.text(page, R.id.text_number_total));
        assertEquals("3", Shop.text(page, R.id.text_left));
        assertEquals("您已参与了2人次", Shop.text(page, R.id.text_join_status));
        // The top-buyer slot shows the only buyer's mobile number.
        assertEquals(me.getMobile(), Shop.text(page, R.id.text_name_max));
        // Picture names from the server are turned into full URLs under the uploads path.
        assertEquals(ApiUrls.baseUrl + "statics/uploads/" + srv.getJSONArray("picarr").getString(0), page.product.getImageArray()[0]);
        assertTrue(((Gallery) page.findViewById(R.id.page_gallery)).getAdapter().getCount() > 0);
        // The buyers list loads separately from the page header.
        Shop.until(() -> page.adapter.getCount() == 1);
        assertEquals(me.getMobile(), Shop.text(page.listView.getChildAt(0), R.id.tv_participant_username));
    }

    @Test
    public void countdownEndsInTheAnnouncedWinner() throws Exception {
        freshPeriod();
        UserProfile winner = user("0002");
        // buyOut returns the id of the period it filled, which is drawn later.
        String id = Shop.buyOut(winner, "9");
        ActivityController<MainActivity> home = HomeTest.open();
        ProductMsgActivity page = pickPeriod(openFromHome(home.get()), item(id).getInt("qishu"));
        // Home's draw strip runs a 10 ms countdown a row; while it is on screen each tick asks for a frame and
        // Robolectric moves the clock a frame on for it, so with rows enough idle(500) would run out every countdown.
        home.pause().stop().destroy();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_count_down).getVisibility());
        // Half a second later the countdown is still running and shows hours, minutes and seconds.
        Shop.idle(500);
        assertTrue(Shop.text(page, R.id.text_title).matches("\\d\\d:\\d\\d:\\d\\d"));
        page.findViewById(R.id.text_count_down).performClick();
        // Tapping the countdown opens a screen for the same period id.
        assertEquals(id, Shop.waitForStart(page).getStringExtra("product_id"));
        ShopTestRunner.server.announceNow();
        // Moving the clock well past the countdown makes the page fetch the drawn result.
        Shop.idle(65000);
        Shop.until(() -> "已揭晓".equals(Shop.text(page, R.id.text_status)));
        JSONObject srv = item(id).getJSONObject("code_user");
        assertEquals(srv.getString("huode"), Shop.text(page, R.id.text_name));
        assertEquals(winner.getMobile(), Shop.text(page, R.id.text_price));
        // The participant count is the winner's number of shares.
        assertEquals(srv.getString("gonumber") + "人次", Shop.text(page, R.id.text_participants));
    }

    @Test
    public void buyersListPagesRefreshesAndScrollsToTop() throws Exception {
        String id = freshPeriod();
        UserProfile first = user("0004");
        Shop.buy(first, id, 1);
        UserProfile me = user("0005");
        ProductMsgActivity page = openFromHome();
        // page 2 means the first page has loaded and the next request would be for page 2.
        Shop.until(() -> page.page == 2);
        assertEquals(1, page.adapter.getCount());
        // The footer is the list's last child.
        View footer = page.listView.getChildAt(page.listView.getChildCount() - 1);
        // reaching the bottom asks for page 2: there is none, so the footer goes
        page.scrollView.scrollTo(0, 100000);
        Shop.until(() -> footer.getVisibility() == View.GONE);
        assertEquals(2, page.page);
        page.findViewById(R.id.button_back_to_top).performClick();
        // Back to top resets the scroll at once.
        assertEquals(0, page.scrollView.getScrollY());
        // someone buys meanwhile; pulling down shows the new buyer first and the new count
        Shop.buy(me, id, 2);
        Shop.pullToRefresh(page.refreshLayout);
        // The refresh shows 1 + 2 shares and both buyers.
        Shop.until(() -> "3".equals(Shop.text(page, R.id.text_number_current)) && page.adapter.getCount() == 2);
        Thread.sleep(300);
        Shop.idle(500);
        // Waiting a little longer must not add rows, so a late page load does not duplicate the
        // list.
        assertEquals(2, page.adapter.getCount());
        assertEquals(me.getMobile(), Shop.text(page.listView.getChildAt(0), R.id.tv_participant_username));
        assertEquals(first.getMobile(), Shop.text(page.listView.getChildAt(1), R.id.tv_participant_username));
    }

    @Test
    public void announcedPeriodShowsWinnerCodesAndPages() throws Exception {
        freshPeriod();
        UserProfile winner = user("0006");
        String id = Shop.buyOut(winner, "9");
        ShopTestRunner.server.announceNow();
        // Logs in as another account, so the page is viewed by someone other than the winner.
        user("0007");
        ProductMsgActivity page = pickPeriod(openFromHome(), item(id).getInt("qishu"));
        JSONObject srv = item(id).getJSONObject("code_user");
        assertEquals("已揭晓", Shop.text(page, R.id.text_status));
        assertEquals(srv.getString("huode"), Shop.text(page, R.id.text_name));
        // the winner's codes, the lucky one marked
        page.findViewById(R.id.text_detail).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView codes = (GridView) popup.getContentView().findViewById(R.id.photo_grid);
        // The winner's code grid is complete once it holds one code per share.
        Shop.until(() -> codes.getAdapter().getCount() == srv.optInt("gonumber"));
        assertEquals("他参与了 " + srv.getString("gonumber") + " 人次", Shop.text(popup.getContentView(), R.id.participant_joins));
        assertTrue(Shop.text(popup.getContentView(), R.id.participant_period).startsWith("(第" + item(id).getInt("qishu") + "期)"));
        boolean found = false;
        for (int k = 0; k < codes.getAdapter().getCount(); k++) {
            // The winning code named by huode must be among the winner's codes.
            found |= srv.getString("huode").equals(codes.getAdapter().getItem(k));
        }
        assertTrue(found);
        // the winner's page, from the winner card, the top slot and the buyers list
        page.findViewById(R.id.text_sold_status_top).performClick();
        // Each of the three entries opens the winner's page with the winner's user id.
        assertEquals(winner.getUserId(), Shop.next(page, PersonalAccountOtherActivity.class).getIntent().getStringExtra("user_id"));
        page.findViewById(R.id.slot_layout_max).performClick();
        assertEquals(winner.getUserId(), Shop.waitForStart(page).getStringExtra("user_id"));
        Shop.until(() -> page.adapter.getCount() > 0);
        page.listView.getChildAt(0).performClick();
        assertEquals(winner.getUserId(), Shop.waitForStart(page).getStringExtra("user_id"));
        // the newest period is on sale: the bottom bar takes the buyer there
        JSONObject newest = item(latest());
        // A drawn period's bottom bar points to the newest period.
        assertEquals("第" + newest.getString("qishu") + "期正在火热进行中......", Shop.text(page, R.id.text_count_down_2));
        page.findViewById(R.id.buy_count_button).performClick();
        ProductMsgActivity now = Shop.next(page, ProductMsgActivity.class);
        assertEquals(newest.getString("id"), now.product.getProductId());
        assertEquals("进行中", Shop.text(now, R.id.text_status));
    }

    @Test
    public void pastPeriodsPageByTenAndOpenOne() throws Exception {
        UserProfile w = user("0008");
        for (int k = 0; k < 11; k++) {
            // Eleven bought-out periods, one more than a page of past draws.
            Shop.buyOut(w, "9");
        }
        // Draws every filled period, so all eleven count as past draws.
        ShopTestRunner.server.announceNow();
        ProductMsgActivity page = openFromHome();
        page.findViewById(R.id.navigation_participants).performClick();
        PastAnnouncedActivity past = Shop.next(page, PastAnnouncedActivity.class);
        // The past-draws screen is given the id from the product page.
        assertEquals(page.product.getProductId(), past.productId);
        Shop.until(() -> past.announcedList.size() == 10);
        // The server's first page of 10 past draws for goods 9; entry 0 is the newest.
        JSONObject newest = Shop.get("mobile/mobile_goods_api/historyitem/1/10/9").getJSONArray("data").getJSONObject(0);
        View row = past.announcedAdapter.getView(0, null, past.listView);
        assertEquals("第" + newest.getString("qishu") + "期", Shop.text(row, R.id.period));
        // The row's time field shows the winning code.
        assertEquals(newest.getString("q_user_code"), Shop.text(row, R.id.time));
        // at the end of the list the next page comes
        Shop.scrollToEnd(past.listView);
        // Reaching the end of the list loads the eleventh draw.
        Shop.until(() -> past.announcedList.size() > 10);
        // a period opens its page
        row.findViewById(R.id.prize_period).performClick();
        ProductMsgActivity old = Shop.next(past, ProductMsgActivity.class);
        assertEquals(newest.getString("id"), old.product.getProductId());
        assertEquals("已揭晓", Shop.text(old, R.id.text_status));
    }

    @Test
    public void drawFollowsTheRuleTheComputationScreensShow() throws Exception {
        String id = freshPeriod();
        UserProfile a = user("0010");
        // Two buyers, with 2 and 3 shares, make up the 5 shares.
        Shop.buy(a, id, 2);
        UserProfile b = user("0011");
        Shop.buy(b, id, 3);
        ShopTestRunner.server.announceNow();
        ProductMsgActivity page = pickPeriod(openFromHome(), item(id).getInt("qishu"));
        page.findViewById(R.id.compute_test_button).performClick();
        Computation2Activity web = Shop.next(page, Computation2Activity.class);
        // The page's computation button opens a web page for this period.
        assertEquals(ApiUrls.lotteryUrl + id,
                shadowOf((WebView) web.findViewById(R.id.common_webview)).getLastLoadedUrl());
        // the native computation screen (nothing in the app opens it)
        ComputationActivity calc = Robolectric.buildActivity(ComputationActivity.class,
                new Intent().putExtra("product_id", id)).setup().get();
        Shop.until(() -> Shop.text(calc, R.id.shopping_rate).length() > 0);
        String lucky = Shop.text(calc, R.id.shopping_rate);
        String[] division = Shop.text(calc, R.id.goods_name).split(" % ");
        // The first two characters of the shown remainder are a label and are dropped.
        String mods = Shop.text(calc, R.id.min_money).substring(2);
        // The divisor is the period's total of 5 shares.
        assertEquals("5", division[1]);
        assertEquals(new BigInteger(division[0]).mod(new BigInteger(division[1])).toString(), mods);
        // Trace: if A is 01234 and B is 56789, the dividend is 10516273849. Mod 5 it gives 4, so
        // the lucky code is 10000001 + 4 = 10000005.
        assertEquals(10000001 + Long.parseLong(mods), Long.parseLong(lucky));
        // A and B crossed digit by digit behind a 1; A is the last five digits of the listed times' sum
        String numA = Shop.text(calc, R.id.num_algo_desc);
        String numB = Shop.text(calc, R.id.calculate_share);
        StringBuilder crossed = new StringBuilder("1");
        for (int k = 0; k < 5; k++) {
            crossed.append(numA.charAt(k)).append(numB.charAt(k));
        }
        // The dividend is a 1 followed by A and B's digits taken alternately.
        assertEquals(crossed.toString(), division[0]);
        long sum = 0;
        for (int k = 0; k < calc.gridAdapter.getCount(); k++) {
            sum += Long.parseLong((String) calc.gridAdapter.getItem(k));
        }
        // A is the sum of the listed times mod 100000, padded to five digits. Example: a sum of
        // 1234567 gives 34567.
        assertEquals(String.format("%05d", sum % 100000), numA);
        // the holder of that code is the winner the page shows
        assertEquals(lucky, Shop.text(page, R.id.text_name));
        JSONObject winner = item(id).getJSONObject("code_user");
        // The lucky code must be one of the codes the shown winner holds.
        assertTrue(Shop.get("mobile/mobile_othe_api/fetchnos/" + winner.getString("uid") + "/" + id).getJSONArray("data")
                .toString().contains("\"" + lucky + "\""));
        // the rule, and the lottery results it points to
        calc.findViewById(R.id.top_bar_right).performClick();
        ComputationRuleActivity rule = Shop.next(calc, ComputationRuleActivity.class);
        assertTrue(Shop.text(rule, R.id.computation_rule3).startsWith("将（数值A、B交叉组合）"));
        rule.findViewById(R.id.right_icon).performClick();
        // The rule screen's icon opens the lottery results in a web screen.
        assertEquals("开奖查询", Shop.waitForStart(rule).getStringExtra("web_title"));
    }

    @Test
    public void imageTextDetailAndFullScreenImages() throws Exception {
        ProductMsgActivity page = openFromHome();
        page.findViewById(R.id.layout_graphic_detail).performClick();
        ProductGraphicActivity graphic = Shop.next(page, ProductGraphicActivity.class);
        String url = ApiUrls.itemContentUrl + page.product.getProductId();
        assertEquals(url, shadowOf((WebView) graphic.findViewById(R.id.graphic_detail_webview)).getLastLoadedUrl());
        // The page's text is read from the server as well.
        assertTrue(UiUtils.httpGetText(url).contains("10000 毫安移动电源"));
        // a tapped link: the screen loads it and takes it, so the WebView does not load it a second time
        WebView view = graphic.findViewById(R.id.graphic_detail_webview);
        // Returning true means the screen handles the link; it loads the link itself, so the last
        // loaded URL is the link.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, ApiUrls.baseUrl));
        assertEquals(ApiUrls.baseUrl, shadowOf(view).getLastLoadedUrl());
        // full screen, as the share pages open their pictures
        String img = page.product.getImageArray()[0];
        // Opens at index 1 of two pictures, so the indicator reads 2 of 2.
        UiUtils.openImagePreview(page, 1, new String[] {img, img});
        ImagePagerActivity pager = Shop.next(page, ImagePagerActivity.class);
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(pager.getString(R.string.viewpager_indicator, 2, 2), Shop.text(pager, R.id.imageviewer_location));
        pager.viewPager.setCurrentItem(0);
        assertEquals(pager.getString(R.string.viewpager_indicator, 1, 2), Shop.text(pager, R.id.imageviewer_location));
        ImageView photo = (ImageView) pager.viewPager.getChildAt(0).findViewById(R.id.iv_photo);
        // Waits for the picture to finish loading before tapping it.
        Shop.until(() -> photo.getDrawable() != null);
        // a tap on the picture closes the viewer
        Shop.tap(photo);
        // The tap closes the viewer through a delayed step, so the clock is moved on first.
        Shop.idle(500);
        assertTrue(pager.isFinishing());
    }

    @Test
    public void addToCartAndBuyNow() throws Exception {
        freshPeriod();
        ProductMsgActivity page = openFromHome();
        // An untouched period shows that this user has not joined.
        assertEquals("您还没有参与本期一元团", Shop.text(page, R.id.text_join_status));
        page.findViewById(R.id.button_add_cart).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Shop.idle();
        // The cart count next to the cart shows the one item added.
        assertEquals("1", Shop.text(page, R.id.text_announcement));
        assertEquals(page.product.getProductId(), page.app.getCartItems().get(0).getProductId());
        // Buying now opens the cart.
        page.findViewById(R.id.add_to_cart_button).performClick();
        Shop.waitForStart(page, ShopCartActivity.class);
    }
}
