/*
 * Tests the home screen's ways of finding products: categories, search with its history, the
 * chosen cards and the newest announced list. Each test starts from home() and reaches the next
 * screen with open(), which clicks a view, waits for the intent that click starts, checks its
 * target and builds that activity from it. Expected values are taken from the stub server's own
 * JSON replies fetched through Shop.get, so the screens are compared with what the server returns
 * for the same request. Because home() pauses the Choreographer, the app's clock moves only while
 * until() or Shop.idle runs the looper, which lets tests step countdowns by chosen amounts of
 * time.
 */
package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pridalor.yyt.entity.IndexedText;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.tencent.android.tpush.XGPushManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Finding products from the home screen: categories, search, chosen cards, newest announced. */
@RunWith(ShopTestRunner.class)
public class FindProductsTest {

    /**
     * Runs the main looper a frame (16 ms) at a time until the condition holds, for at most 10 s,
     * then one frame more so the screen shows the change.
     */
    static void until(BooleanSupplier done) {
        // The deadline is wall-clock time, not the app's clock, so a condition that never comes
        // true fails after 10 s however few frames have run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            Shop.idle(16);
            try {
                // A real-time pause between frames, so work running on other threads gets time
                // before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait is turned into a test failure.
                throw new AssertionError(e);
            }
        }
        Shop.idle(16);
    }

    /**
     * The home screen as the app's start opens it. From here on frames wait for the clock: the
     * draw countdowns tick every 10 ms, and an unpaused Choreographer would move the clock a frame
     * ahead on each tick until every countdown has run out.
     */
    static MainActivity home() {
        LaunchTest.notFirstLaunch();
        Intent start = LaunchTest.launch();
        // Paused before setup, so the activity's first frames already follow the paused clock.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    /** Clicks a view and opens the screen it starts (after the drawer's delay, if any). */
    static <A extends Activity> ActivityController<A> open(Activity from, int viewId, Class<A> type) {
        from.findViewById(viewId).performClick();
        // Waiting through until() also catches screens that are started only after a delay.
        Intent next = started(from);
        // Checks the target before building it, so a wrong screen fails with both class names
        // shown.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The next screen the activity starts, once its background work is done. */
    static Intent started(Activity activity) {
        final Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent. getNextStartedActivity consumes
        // what it returns, so each call yields a later start.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a list row and returns the product screen the app opens for it. */
    static Intent tapRow(Activity screen, ListView list, int position) {
        // Clicks with no view and id 0; the app is expected to pick the product by position alone.
        list.performItemClick(null, position, 0);
        Intent next = started(screen);
        assertEquals(ProductMsgActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The grid row that shows the period, scrolled into view. */
    static View rowOf(NewestAnnouncedActivity list, String periodId) {
        // Whatever the list counts beyond its items is taken as header rows: a count of 11 for 10
        // items gives 1, and item i sits at position 1 + i.
        int header = list.listView.getCount() - list.items.size();
        for (int i = 0; i < list.items.size(); i++) {
            if (periodId.equals(list.items.get(i).getId())) {
                list.listView.setSelection(header + i);
                Shop.idle(16);
                // Children are indexed from the first visible position, so after scrolling item i
                // is child header + i − first visible.
                return list.listView.getChildAt(header + i - list.listView.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("period " + periodId + " not listed");
    }

    @Test
    public void categoryListsItsGoodsAndOpensOne() throws Exception {
        ProductsClassifyActivity list = open(home(), R.id.ll_classify_1, ProductsClassifyActivity.class).get();
        until(() -> list.products.size() > 0);
        // The first category's first page as the server sends it, in category 5 with 10 items per
        // page.
        JSONArray goods = Shop.get("mobile/mobile_goods_api/goodslist/5/10/&p=1").getJSONArray("data");
        assertEquals(goods.length(), list.products.size());
        assertEquals("手机平板", Shop.text(list, R.id.text_classify_title));
        ListView lv = list.findViewById(R.id.listView);
        assertEquals(goods.getJSONObject(0).getString("title"), Shop.text(lv.getChildAt(0), R.id.shopping_title));
        // Tapping position 1 must open the product of the server's second item.
        Intent product = tapRow(list, lv, 1);
        assertEquals(goods.getJSONObject(1).getString("id"), product.getStringExtra("product_id"));
    }

    @Test
    public void newestShowsDrawingAndDrawnPeriods() throws Exception {
        UserProfile u = Shop.login("13200000001", "pass01");
        // The first period is bought out and then drawn by announceNow; the second is bought out
        // afterwards and stays drawing.
        String drawn = Shop.buyOut(u, "2");
        ShopTestRunner.server.announceNow();
        String drawing = Shop.buyOut(u, "2");
        NewestAnnouncedActivity list = open(home(), R.id.zuxin_gonggao, NewestAnnouncedActivity.class).get();
        until(() -> list.items.size() > 0);
        assertEquals(Shop.get("mobile/mobile_goods_api/wbptr/wbp/1/10").getJSONArray("data").length(), list.items.size());
        // Reads the countdown before advancing the clock.
        String before = Shop.text(rowOf(list, drawing), R.id.tvAnnouncedProdPrice);
        Shop.idle(2000);
        View row = rowOf(list, drawing);
        assertEquals(View.VISIBLE, row.findViewById(R.id.bottomLayout1).getVisibility());
        // The countdown is shown as hh:mm:ss.
        assertTrue(before, before.matches("\\d\\d:\\d\\d:\\d\\d"));
        // With fixed-width digits, comparing the text orders the times: 00:02:59 before 2 s pass
        // is greater than 00:02:57 after.
        assertTrue(before.compareTo(Shop.text(row, R.id.tvAnnouncedProdPrice)) > 0);
        row = rowOf(list, drawn);
        assertEquals(View.VISIBLE, row.findViewById(R.id.bottomLayout).getVisibility());
        // A drawn row shows the winner's mobile number, here the buyer's.
        assertEquals(u.getMobile(), Shop.text(row, R.id.tvProdQuantity));
        list.listView.performItemClick(row, list.listView.getPositionForView(row), 0);
        assertEquals(drawn, started(list).getStringExtra("product_id"));
    }

    @Test
    public void newestRefreshesAndPages() throws Exception {
        Shop.buyOut(Shop.login("13200000003", "pass03"), "2");
        NewestAnnouncedActivity list = open(home(), R.id.zuxin_gonggao, NewestAnnouncedActivity.class).get();
        until(() -> list.items.size() > 0);
        int first = Shop.get("mobile/mobile_goods_api/wbptr/wbp/1/10").getJSONArray("data").length();
        Shop.pullToRefresh(list.swipeRefreshLayout);
        // A pull clears the items at once, before the reload fills them again.
        assertEquals(0, list.items.size());
        until(() -> list.items.size() > 0);
        assertEquals(first, list.items.size());
        int more = Shop.get("mobile/mobile_goods_api/wbptr/wbp/2/10").getJSONArray("data").length();
        Shop.scrollToEnd(list.listView);
        // Page 2 must add its items. When it is empty (first 10, more 0), the list count must also
        // come back to 10 items.
        until(() -> list.items.size() == first + more && (more > 0 || list.listView.getCount() == first));
    }

    @Test
    public void newestKeepsItsCountdownsAcrossPages() throws Exception {
        UserProfile u = Shop.login("13200000004", "pass04");
        for (int k = 0; k < 10; k++) {
            // Ten periods of product 9 are bought out and drawn; then a period of product 2 is
            // bought out and stays drawing.
            Shop.buyOut(u, "9");
        }
        ShopTestRunner.server.announceNow();
        String drawing = Shop.buyOut(u, "2");
        NewestAnnouncedActivity list = open(home(), R.id.zuxin_gonggao, NewestAnnouncedActivity.class).get();
        until(() -> list.items.size() == 10);
        Shop.scrollToEnd(list.listView);
        until(() -> list.items.size() > 10);
        Shop.idle(1000);
        Product counting = list.items.get(0);
        // The period still drawing stays first after the second page loads, with its countdown
        // timer still set.
        assertEquals(drawing, counting.getId());
        assertNotNull(counting.getCountDownTimer());
        // The last loaded item's countdown text must not be 正在计算....
        assertFalse("正在计算...".equals(list.items.get(list.items.size() - 1).getCountdownText()));
    }

    @Test
    public void newestTakesPushedDrawAndReloadsWhenItsCountdownEnds() throws Exception {
        UserProfile u = Shop.login("13200000002", "pass02");
        NewestAnnouncedActivity list = open(home(), R.id.ll_announce_newest, NewestAnnouncedActivity.class).get();
        // Waits for the first load to finish before buying, so the new period can reach the list
        // only through the push.
        until(() -> !list.loadingDialog5.isShowing());
        String drawing = Shop.buyOut(u, "2");
        // The push message is the one the server builds for the drawing period.
        assertTrue(XGPushManager.deliverTextMessage("lottery", ShopTestRunner.server.lotteryPush(drawing)));
        until(() -> list.items.size() > 0 && drawing.equals(list.items.get(0).getId()));
        // The pushed period is put at the top with status "1".
        assertEquals("1", list.items.get(0).getStatus());
        ShopTestRunner.server.announceNow();
        // Advances the app's clock by 65 s, so the pushed countdown runs out and the list reloads.
        Shop.idle(65000);
        // After the reload the period has status "0", and its row shows the winner.
        until(() -> list.items.size() > 0 && "0".equals(list.items.get(0).getStatus()));
        assertEquals(u.getMobile(), Shop.text(rowOf(list, drawing), R.id.tvProdQuantity));
    }

    @Test
    public void categoryPagesRefreshesAndSwitches() throws Exception {
        ProductsClassifyActivity list = open(home(), R.id.ll_classify_1, ProductsClassifyActivity.class).get();
        until(() -> list.products.size() > 0);
        ListView lv = list.findViewById(R.id.listView);
        int first = list.products.size();
        // page holds 2 after the first load.
        assertEquals(2, list.page);
        Shop.scrollToEnd(lv);
        // Scrolling to the end adds no items, the footer goes, and page stays 2, so this category
        // has a single page.
        until(() -> lv.getFooterViewsCount() == 0);
        assertEquals(first, list.products.size());
        assertEquals(2, list.page);
        Shop.pullToRefresh(list.swipeRefreshLayout);
        // A refresh reloads the first page and leaves page at 2 again.
        until(() -> list.page == 2);
        assertEquals(first, list.products.size());
        list.findViewById(R.id.layout_office).performClick();
        JSONArray office = Shop.get("mobile/mobile_goods_api/goodslist/13/10/&p=1").getJSONArray("data");
        // All three parts are awaited: the product list alone could still hold the old category's
        // items.
        until(() -> list.products.size() > 0 && "13".equals(list.classify.getCode()) && list.page == 2);
        assertEquals("电脑办公", Shop.text(list, R.id.text_classify_title));
        assertEquals(office.length(), list.products.size());
        assertEquals(office.getJSONObject(0).getString("id"), list.products.get(0).getProductId());
        // The header image changes with the category.
        assertEquals(R.drawable.image_computer, shadowOf(list.topImage.getBackground()).getCreatedFromResId());
    }

    @Test
    public void categoryAddsToCart() {
        ProductsClassifyActivity list = open(home(), R.id.ll_classify_2, ProductsClassifyActivity.class).get();
        until(() -> list.products.size() > 0);
        ListView lv = list.findViewById(R.id.listView);
        lv.getChildAt(0).findViewById(R.id.addCart).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The cart count text becomes 1 after the add.
        until(() -> "1".equals(list.shopCartCountText.getText().toString()));
        // The added product heads the app's cart.
        assertEquals(list.products.get(0).getProductId(), list.app.getCartItems().get(0).getProductId());
    }

    @Test
    public void searchShowsHotKeysAndResults() throws Exception {
        SearchProductActivity search = open(home(), R.id.ll_search, SearchProductActivity.class).get();
        JSONArray hot = Shop.get("mobile/mobile_goods_api/hotkey").getJSONArray("hotkey");
        // Waits until the hot keys shown match the server's list in number.
        until(() -> search.resultItems.size() == hot.length());
        ListView hotList = search.findViewById(R.id.lv_results);
        // Tapping a hot key copies it into the search field.
        hotList.performItemClick(null, 1, 0);
        assertEquals(hot.getString(1), search.searchEdit.getText().toString());
        search.searchEdit.setText("手机");
        SearchResultActivity result = open(search, R.id.tv_search, SearchResultActivity.class).get();
        // The expected results come from the server for the URL-encoded keyword.
        JSONArray found = Shop.get("mobile/mobile_goods_api/searching/" + URLEncoder.encode("手机", "UTF-8"))
                .getJSONArray("data");
        until(() -> result.results.size() > 0);
        assertEquals("手机", Shop.text(result, R.id.search_result_title));
        assertEquals(found.length(), result.results.size());
        assertEquals(found.getJSONObject(0).getString("title"), Shop.text(result.resultList.getChildAt(0), R.id.shopping_title));
        result.resultList.getChildAt(0).findViewById(R.id.addCart).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Adding from the results puts that product into the cart.
        assertEquals(found.getJSONObject(0).getString("id"), result.app.getCartItems().get(0).getProductId());
        Intent product = tapRow(result, result.resultList, 0);
        assertEquals(found.getJSONObject(0).getString("id"), product.getStringExtra("product_id"));
    }

    @Test
    public void searchFindingNothingShowsEmptyViewAndRetries() {
        SearchProductActivity search = open(home(), R.id.ll_search, SearchProductActivity.class).get();
        search.searchEdit.setText("没有这种商品");
        SearchResultActivity result = open(search, R.id.tv_search, SearchResultActivity.class).get();
        until(() -> result.emptyView.getVisibility() == View.VISIBLE);
        // The empty view's text offers a retry.
        assertEquals("抱歉，未找到相关结果 \n点此重试", Shop.text(result.emptyView, R.id.state_text));
        result.findViewById(R.id.add_shop_wx).performClick();
        // The retry shows the loading dialog while it asks the server again; afterwards the list
        // is still empty.
        assertTrue(result.loadingDialog.isShowing());
        until(() -> !result.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, result.emptyView.getVisibility());
        assertEquals(0, result.results.size());
    }

    @Test
    public void searchSendsTheWholeKeyword() throws Exception {
        SearchProductActivity search = open(home(), R.id.ll_search, SearchProductActivity.class).get();
        search.searchEdit.setText("手机&平板");
        SearchResultActivity result = open(search, R.id.tv_search, SearchResultActivity.class).get();
        // The whole keyword, & included, is URL-encoded into the expected request.
        JSONArray found = Shop.get("mobile/mobile_goods_api/searching/" + URLEncoder.encode("手机&平板", "UTF-8"))
                .getJSONArray("data");
        // Waits for either outcome, so the test holds whether the server finds anything or not.
        until(() -> result.results.size() > 0 || result.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(found.length(), result.results.size());
    }

    @Test
    public void searchHistoryKeepsTenDistinctAndClears() {
        ActivityController<SearchProductActivity> screen = open(home(), R.id.ll_search, SearchProductActivity.class);
        SearchProductActivity search = screen.get();
        search.findViewById(R.id.tv_search).performClick();
        // An empty search only toasts, and no screen is started.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        // Twelve searches, 词0 to 词10 and then 词1 again: eleven distinct words, one of them
        // repeated.
        for (int i = 0; i <= 11; i++) {
            search.searchEdit.setText(i == 11 ? "词1" : "词" + i);
            search.findViewById(R.id.tv_search).performClick();
        }
        // Pausing and resuming the screen reloads the history list.
        screen.pause().resume();
        ListView history = search.findViewById(R.id.lv_history);
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < history.getCount(); i++) {
            words.add(((IndexedText) history.getItemAtPosition(i)).getText());
        }
        assertEquals(10, words.size());
        // Ten words are kept: the repeated 词1 is not kept twice, and 词0 is the one dropped.
        assertTrue(words.contains("词1") && words.contains("词10") && !words.contains("词0"));
        history.performItemClick(null, 3, 0);
        assertEquals(words.get(3), search.searchEdit.getText().toString());
        search.findViewById(R.id.tv_clear).performClick();
        // Clearing empties the history adapter.
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void chosenCardsAddSwipeRefillAndOpen() throws Exception {
        CarefullyChosenActivity chosen = open(home(), R.id.ll_carefully_chosen, CarefullyChosenActivity.class).get();
        JSONArray cards = Shop.get("mobile/mobile_goods_api/exquisite/10/1").getJSONArray("data");
        until(() -> chosen.cardList.size() > 0);
        assertEquals(cards.length(), chosen.cardList.size());
        // nameText shows the number of cards, and priceText shows the top card's place, starting
        // at 1.
        assertEquals(String.valueOf(cards.length()), chosen.nameText.getText().toString());
        assertEquals("1", chosen.priceText.getText().toString());
        View card = chosen.swipeView.getSelectedView();
        assertEquals(cards.getJSONObject(0).getString("title"), Shop.text(card, R.id.goods_name));
        card.findViewById(R.id.add_to_cart).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        until(() -> "1".equals(chosen.countText.getText().toString()));
        // A right swipe removes the top card: one card fewer, and the place becomes 2.
        chosen.swipeView.getTopCardListener().selectRight();
        until(() -> chosen.cardList.size() == cards.length() - 1);
        assertEquals("2", chosen.priceText.getText().toString());
        assertEquals(cards.getJSONObject(1).getString("title"), Shop.text(chosen.swipeView.getSelectedView(), R.id.goods_name));
        for (int left = cards.length() - 2; left >= 0; left--) {
            // Each left swipe removes a card, and the last one refills the full set. With 5 cards:
            // 4 remain after the right swipe, then 3, 2 and 1 are expected, then 5.
            final int size = left == 0 ? cards.length() : left;
            chosen.swipeView.getTopCardListener().selectLeft();
            until(() -> chosen.cardList.size() == size);
        }
        // After the refill the first card is on top again, so tapping it opens the server's first
        // product.
        assertEquals("1", chosen.priceText.getText().toString());
        card = chosen.swipeView.getSelectedView();
        Shop.tap(card);
        assertEquals(cards.getJSONObject(0).getString("id"), started(chosen).getStringExtra("product_id"));
    }
}
