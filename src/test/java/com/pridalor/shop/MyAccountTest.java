/*
 * Robolectric tests of the account area: the profile page, buy records in three tabs, prizes and
 * their delivery steps, and balance records, all built on goods 7. The server-side helpers create
 * state directly through Shop. period() makes sure an open period has room, using another account
 * that is never stored in the app, and win() makes the logged-in user the only buyer of a period
 * and draws it at once. The screen helpers open pages the way a user does, through the drawer and
 * its entries, and wait for their loads. Each test logs in with its own account so that records
 * from other tests do not show up in its lists.
 */
package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.fragment.AnnouncedListFragment;
import com.pridalor.yyt.fragment.JoinedListFragment;
import com.pridalor.yyt.views.zoom.PullToZoomScrollViewEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** My account: profile, buy records, prizes and their delivery, balance records. Goods 7 (电饭煲 4L, 15 shares). */
@RunWith(ShopTestRunner.class)
public class MyAccountTest {

    /**
     * The goods' title, used both to look the period up on the server and to build expected row
     * titles.
     */
    private static final String POT = "电饭煲 4L";
    /**
     * The text the lists' empty state shows; its retry is triggered by tapping that state.
     */
    private static final String EMPTY = "抱歉，未找到相关结果 \n点此重试";

    // ---------------------------------------------------------------- server side set-up

    /** Another account, never stored in the app. */
    private static UserProfile other() throws Exception {
        // Buying through this account closes periods without adding records for the logged-in
        // user.
        return Shop.other("13500000999", "other999");
    }

    /** Goods 7's open period with more than n shares left (another account buys out a nearly full one). */
    private static JSONObject period(int n) throws Exception {
        JSONObject p = Shop.period("22", POT);
        // If n or fewer shares remain, the other account buys all of them. That completes the
        // period, so the server opens a fresh one, which the second lookup returns. Example: with
        // n = 14 and 10 left, the other account buys 10, and the new period has all 15 shares.
        if (p.getInt("shenyurenshu") <= n) {
            Shop.buy(other(), p.getString("id"), p.getInt("shenyurenshu"));
            p = Shop.period("22", POT);
        }
        return p;
    }

    /** The user buys a whole period of goods 7 and its draw is held now: the user wins it. */
    private static JSONObject win(UserProfile u) throws Exception {
        // Asking for more than 14 of 15 shares means the period is untouched. Buying all 15 makes
        // this user its only buyer, and so its winner.
        JSONObject p = period(14);
        Shop.buy(u, p.getString("id"), 15);
        ShopTestRunner.server.announceNow();
        return p;
    }

    // ---------------------------------------------------------------- screens

    /** The account page reached from the drawer, with the profile loaded. */
    private static PersonalAccountActivity account() {
        PersonalAccountActivity page = Shop.fromDrawer(R.id.btn_personal, PersonalAccountActivity.class);
        // The loading dialog closes once the profile request has returned, so the fields read by
        // callers are filled.
        Shop.until(() -> !page.loadingDialog.isShowing());
        return page;
    }

    private static View fragmentView(JoinRecordActivity records, Class<? extends Fragment> type) {
        // Lets the fragment transaction started by a tab click commit before the fragments are
        // searched.
        Shop.idle();
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails with the fragment type's name when no such fragment is attached.
        throw new AssertionError(type.getName());
    }

    private static String title(JSONObject period) throws Exception {
        // Example: for a period whose qishu is 8, the expected title is "(第8期)" followed by the
        // goods' title.
        return "(第" + period.getString("qishu") + "期)" + POT;
    }

    /** The order progress of the user's newest prize, opened from the prize list. */
    private static OrderProgressActivity progress() {
        ReceiveRecordActivity prizes = Shop.open(account(), R.id.txt_to_all_receive_records, ReceiveRecordActivity.class);
        ListView lv = prizes.findViewById(R.id.lv_receive_record);
        // The prize list loads asynchronously; row 0 is the user's newest prize.
        Shop.until(() -> Shop.rows(lv) > 0);
        Shop.row(lv, 0).findViewById(R.id.rel_order_progress_in_receipt_frg).performClick();
        OrderProgressActivity page = Shop.next(prizes, OrderProgressActivity.class);
        // progress is only set once the order-progress request has returned.
        Shop.until(() -> page.progress != null);
        return page;
    }

    // ---------------------------------------------------------------- account page

    @Test
    public void loggedOutAccountEntryLeadsToLogin() {
        // With no user stored, the page finishes itself while being set up.
        assertTrue(Robolectric.buildActivity(PersonalAccountActivity.class).setup().get().isFinishing());
    }

    @Test
    public void accountPageShowsProfileFromServer() {
        UserProfile u = Shop.login("13500000101", "secret101");
        // The funded 30 appears as "30.00" in the field with id txt_followee_num and in the stored
        // user's company field.
        Shop.fund(u, 30);
        PersonalAccountActivity page = account();
        // The mobile number is shown with its middle four digits masked.
        assertEquals("135****0101", Shop.text(page, R.id.name));
        assertEquals("获得佣金  0.00", Shop.text(page, R.id.txt_level));
        assertEquals("0", Shop.text(page, R.id.txt_fans_num));
        assertEquals("30.00", Shop.text(page, R.id.txt_followee_num));
        assertEquals("30.00", new LocalDataStore(page).queryUser().getCompany());
        // header, zoom picture and body sit inside the pull-to-zoom view
        PullToZoomScrollViewEx zoom = page.findViewById(R.id.scroll_view);
        assertTrue(zoom.findViewById(R.id.avatar) != null && zoom.findViewById(R.id.txt_to_all_join_records) != null);
        page.findViewById(R.id.txt_my_team).performClick();
        // The team entry only shows a toast and opens nothing.
        assertEquals("即将开放", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- buy records

    @Test
    public void buyRecordsInThreeTabs() throws Exception {
        UserProfile u = Shop.login("13500000201", "secret201");
        // period(2) leaves more than 2 shares, so after this purchase the period stays open. It
        // therefore appears under the in-progress tab, and the announced tab stays empty.
        JSONObject p = period(2);
        Shop.buy(u, p.getString("id"), 2);
        JoinRecordActivity records = Shop.open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        ListView all = records.findViewById(R.id.raffle_listview);
        Shop.until(() -> Shop.rows(all) > 0);
        assertEquals(1, Shop.rows(all));
        assertEquals(title(p), Shop.text(Shop.row(all, 0), R.id.tvTitle));
        // Total shares per period is 15 for these goods.
        assertEquals("总需人次：15", Shop.text(Shop.row(all, 0), R.id.tvProdIssueAndCount));
        // An open period offers buying again.
        assertEquals("再买", Shop.text(Shop.row(all, 0), R.id.btnPurchase));

        records.findViewById(R.id.finished_tab_layout).performClick();
        // Each tab is a fragment; its list only exists once the tab click has attached it.
        ListView in = fragmentView(records, JoinedListFragment.class).findViewById(R.id.list_view);
        Shop.until(() -> Shop.rows(in) > 0);
        assertEquals(title(p), Shop.text(Shop.row(in, 0), R.id.tvTitle));

        records.findViewById(R.id.winner_tab_layout).performClick();
        View announced = fragmentView(records, AnnouncedListFragment.class);
        // The announced tab shows its empty state once its load returns with nothing.
        Shop.until(() -> announced.findViewById(R.id.stateful).getVisibility() == View.VISIBLE);
        assertEquals(EMPTY, Shop.text(announced, R.id.state_text));
    }

    @Test
    public void announcedTabShowsWonPeriodWithWinner() throws Exception {
        UserProfile u = Shop.login("13500000202", "secret202");
        JSONObject p = win(u);
        JoinRecordActivity records = Shop.open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        records.findViewById(R.id.winner_tab_layout).performClick();
        ListView announced = fragmentView(records, AnnouncedListFragment.class).findViewById(R.id.list_view);
        Shop.until(() -> Shop.rows(announced) > 0);
        View row = Shop.row(announced, 0);
        assertEquals(title(p), Shop.text(row, R.id.tvTitle));
        // The winner is shown masked like the profile name.
        assertEquals("获得者 135****0202", Shop.text(row, R.id.tvStatus));
        assertEquals("15人次", Shop.text(row, R.id.tvProdCount));
        // A drawn period cannot be bought again, so its button is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.btnPurchase).getVisibility());
    }

    @Test
    public void recordOpensItsCodes() throws Exception {
        UserProfile u = Shop.login("13500000203", "secret203");
        JSONObject p = period(3);
        Shop.buy(u, p.getString("id"), 3);
        JoinRecordActivity records = Shop.open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        ListView all = records.findViewById(R.id.raffle_listview);
        Shop.until(() -> Shop.rows(all) > 0);
        // Tapping a row asks to start the details screen. Robolectric does not start it, so it is
        // built below from the captured intent.
        all.performItemClick(Shop.row(all, 0), 0, 0);
        Intent next = Shop.waitForStart(records, JoinDetailsActivity.class);
        assertEquals(p.getString("id"), ((Product) next.getSerializableExtra("product")).getId());
        JoinDetailsActivity details = Robolectric.buildActivity(JoinDetailsActivity.class, next).setup().get();
        Shop.until(() -> details.adapter != null);
        assertEquals("本次您一共购买了3次", Shop.text(details, R.id.join_record_count));
        assertEquals(title(p), Shop.text(details, R.id.join_record_product_name));
        ListView groups = details.findViewById(R.id.join_record_list);
        // One purchase makes one group of codes, holding the 3 bought shares.
        assertEquals(1, Shop.rows(groups));
        assertEquals("3人次", Shop.text(Shop.row(groups, 0), R.id.joined));
        assertEquals(3, details.records.get(0).getTags().size());
        JSONArray mine = Shop.get("mobile/mobile_othe_api/fetchnos/" + u.getUserId() + "/" + p.getString("id"))
                .getJSONArray("data");
        // Compared as JSON arrays, so the codes must match the server's in both content and order.
        assertEquals(mine.toString(), new JSONArray(details.records.get(0).getTags()).toString());
    }

    @Test
    public void buyAgainPutsRecordInCart() throws Exception {
        UserProfile u = Shop.login("13500000204", "secret204");
        // period(1) leaves room for buying again after this one-share purchase.
        JSONObject p = period(1);
        Shop.buy(u, p.getString("id"), 1);
        JoinRecordActivity records = Shop.open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        ListView all = records.findViewById(R.id.raffle_listview);
        Shop.until(() -> Shop.rows(all) > 0);
        Shop.row(all, 0).findViewById(R.id.btnPurchase).performClick();
        Shop.waitForStart(records, ShopCartActivity.class);
        ArrayList<Product> cart = new LocalDataStore(records).loadProducts(records.app);
        assertEquals(1, cart.size());
        assertEquals(p.getString("id"), cart.get(0).getProductId());
        // The cart takes the smaller of 10 and the shares left after this purchase. Example: with
        // 15 left before buying, 14 remain, so the count is 10.
        assertEquals(Math.min(10, p.getInt("shenyurenshu") - 1), cart.get(0).getBuyCount());
    }

    @Test
    public void noRecordsShowsEmptyStateAndRetryLoads() throws Exception {
        UserProfile u = Shop.login("13500000205", "secret205");
        JoinRecordActivity records = Shop.open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        View empty = records.findViewById(R.id.empty_view);
        // A new account has no records, so the empty state appears after the first load.
        Shop.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(EMPTY, Shop.text(empty, R.id.state_text));

        // Data is added only after the empty state is shown, so the row below can only come from
        // the retry.
        Shop.buy(u, period(1).getString("id"), 1);
        records.findViewById(R.id.net_error_content).performClick();
        ListView all = records.findViewById(R.id.raffle_listview);
        Shop.until(() -> Shop.rows(all) == 1);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void recordsLoadMoreAtTheEndAndRefresh() throws Exception {
        UserProfile u = Shop.login("13500000206", "secret206");
        UserProfile other = other();
        // In each round the user buys one share and the other account buys the rest. This closes
        // the period, so the next round gets a fresh one, giving 11 records, one more than a page
        // of 10.
        for (int k = 0; k < 11; k++) {
            JSONObject p = period(1);
            Shop.buy(u, p.getString("id"), 1);
            Shop.buy(other, p.getString("id"), p.getInt("shenyurenshu") - 1);
        }
        JoinRecordActivity records = Shop.open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        ListView all = records.findViewById(R.id.raffle_listview);
        Shop.until(() -> Shop.rows(all) == 10);
        Shop.scrollToEnd(all);
        // Reaching the end loads page 2, which holds the eleventh record.
        Shop.until(() -> Shop.rows(all) == 11);
        // a tap on the loading footer under the rows opens nothing
        all.performItemClick(Shop.row(all, 11), 11, 11);
        assertNull(shadowOf(records).getNextStartedActivity());
        Shop.pullToRefresh(records.findViewById(R.id.raffle_swipe_refresh_layout));
        // A refresh reloads only the first page, dropping back to 10 rows.
        Shop.until(() -> Shop.rows(all) == 10);
    }

    // ---------------------------------------------------------------- prizes and their delivery

    @Test
    public void prizesListWonPeriodAndOpenItsProgress() throws Exception {
        UserProfile u = Shop.login("13500000301", "secret301");
        JSONObject p = win(u);
        ReceiveRecordActivity prizes = Shop.open(account(), R.id.txt_to_all_receive_records, ReceiveRecordActivity.class);
        assertEquals("中奖记录", Shop.text(prizes, R.id.txt_title));
        ListView lv = prizes.findViewById(R.id.lv_receive_record);
        Shop.until(() -> Shop.rows(lv) > 0);
        assertEquals(1, Shop.rows(lv));
        View row = Shop.row(lv, 0);
        assertEquals(title(p), Shop.text(row, R.id.receipt_item_title));
        assertEquals("15人次", Shop.text(row, R.id.order_item_count));
        // The amount is the 15 shares at one unit each.
        assertEquals("15.00", Shop.text(row, R.id.order_item_amount));
        // A new prize waits for an address, so its status is pending.
        assertEquals("待处理", Shop.text(row, R.id.reciept_item_status_text));
        row.findViewById(R.id.receipt_item_show_contacts_btn).performClick();
        Intent next = Shop.waitForStart(prizes, OrderProgressActivity.class);
        // The progress screen receives the period as a serialized Product extra.
        assertEquals(p.getString("id"), ((Product) next.getExtras().getSerializable("product")).getId());
    }

    @Test
    public void prizeBuyAgainOpensTheProduct() throws Exception {
        UserProfile u = Shop.login("13500000305", "secret305");
        JSONObject p = win(u);
        ReceiveRecordActivity prizes = Shop.open(account(), R.id.txt_to_all_receive_records, ReceiveRecordActivity.class);
        Shop.until(() -> Shop.rows(prizes.listView) > 0);
        Shop.row(prizes.listView, 0).findViewById(R.id.receipt_item_cart_btn).performClick();
        Intent next = Shop.waitForStart(prizes, ProductMsgActivity.class);
        // The cart button opens the product page by id, not the cart.
        assertEquals(p.getString("id"), next.getStringExtra("product_id"));
    }

    @Test
    public void prizesLoadMoreAtTheEndAndRefresh() throws Exception {
        UserProfile u = Shop.login("13500000306", "secret306");
        // Eleven wins, each on a fresh period, fill one page of prizes and one row more.
        for (int k = 0; k < 11; k++) {
            win(u);
        }
        ReceiveRecordActivity prizes = Shop.open(account(), R.id.txt_to_all_receive_records, ReceiveRecordActivity.class);
        Shop.until(() -> Shop.rows(prizes.listView) == 10);
        Shop.scrollToEnd(prizes.listView);
        // a second stop at the end while page 2 loads asks for it once
        Shop.scrollStops(prizes.listView);
        Shop.until(() -> Shop.rows(prizes.listView) > 10);
        Shop.idle(1000);
        // After a further second, still exactly one row has been added, so page 2 was appended
        // once.
        assertEquals(11, Shop.rows(prizes.listView));
        Shop.pullToRefresh(prizes.refreshLayout);
        Shop.until(() -> Shop.rows(prizes.listView) == 10);
    }

    @Test
    public void noPrizesShowsEmptyStateAndRetryLoads() throws Exception {
        UserProfile u = Shop.login("13500000302", "secret302");
        ReceiveRecordActivity prizes = Shop.open(account(), R.id.txt_to_all_receive_records, ReceiveRecordActivity.class);
        Shop.until(() -> prizes.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(EMPTY, Shop.text(prizes.emptyView, R.id.state_text));

        win(u);
        // The prize list retries when its empty state itself is tapped.
        prizes.emptyView.performClick();
        Shop.until(() -> Shop.rows(prizes.listView) == 1);
        assertEquals(View.GONE, prizes.emptyView.getVisibility());
    }

    @Test
    public void progressAddsAndConfirmsTheAddress() throws Exception {
        UserProfile u = Shop.login("13500000303", "secret303");
        win(u);
        OrderProgressActivity page = progress();
        assertEquals(POT, Shop.text(page, R.id.progress_product_title));
        assertEquals("确认地址后商家开始发货", Shop.text(page, R.id.pregress_tip));
        // No address is set yet, so the add-address entry is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.progress_no_address_layout).getVisibility());
        page.findViewById(R.id.progress_product_layout).performClick();
        Shop.waitForStart(page, ProductMsgActivity.class);

        page.findViewById(R.id.progress_no_address_layout).performClick();
        // The address screen is started for a result and told which screen asked, through
        // receive_type.
        ShadowActivity.IntentForResult add = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AddReceiveAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals("OrderProgressActivity", add.intent.getStringExtra("receive_type"));
        Bundle result = new Bundle();
        // The address is created on the server first, so its id exists when the page later
        // confirms it.
        result.putSerializable("address", Shop.addAddress(u, "张三", "体育西路1号", 1));
        // Code 1000 is the result code this test feeds back, with the address in the "address"
        // extra.
        shadowOf(page).receiveResult(add.intent, 1000, new Intent().putExtras(result));
        assertEquals("张三", Shop.text(page, R.id.receive_address_name));
        // The shown detail is the address's region followed by its street.
        assertEquals("浙江省杭州市西湖区体育西路1号", Shop.text(page, R.id.receive_address_detail));

        page.findViewById(R.id.progress_action_button).performClick();
        // Confirming the address turns the action button into its next step once the server
        // replies.
        Shop.until(() -> "确认收货".equals(Shop.text(page, R.id.progress_action_button)));
        assertEquals("等待发货", Shop.text(page, R.id.progress_shipping_status));
        assertFalse(page.findViewById(R.id.progress_action_button).isClickable());
        // The server records the confirmation as the order's state.
        assertEquals("process1", Shop.get("mobile/mobile_user_api/tradeprogress/" + u.getUserId() + "/" + u.getKey()
                + "/" + page.product.getId()).getString("state"));
    }

    @Test
    public void shippedPrizeIsReceivedAndTracked() throws Exception {
        UserProfile u = Shop.login("13500000304", "secret304");
        JSONObject p = win(u);
        // The address is confirmed through the API directly, so the order can be shipped without
        // going through the screen.
        Shop.get("mobile/mobile_user_api/confirmaddress/" + u.getUserId() + "/" + u.getKey() + "/" + p.getString("id")
                + "/" + Shop.addAddress(u, "张三", "体育西路1号", 1).getAddressId());
        ShopTestRunner.server.shipNow();
        OrderProgressActivity page = progress();
        assertEquals("已发货", Shop.text(page, R.id.progress_shipping_status));
        assertEquals("张三", Shop.text(page, R.id.receive_address_name));

        page.findViewById(R.id.progress_action_button).performClick();
        Shop.until(() -> "发布晒单".equals(Shop.text(page, R.id.progress_action_button)));
        assertEquals("已收货您可以发布晒单", Shop.text(page, R.id.pregress_tip));
        // The receive time is shown as year-month-day hours:minutes:seconds.
        assertTrue(Shop.text(page, R.id.progress_time_value).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        page.findViewById(R.id.progress_action_button).performClick();
        // Once the prize is received, the same button opens the share-posting screen for this
        // period.
        Intent share = Shop.waitForStart(page, PublishShareOrderActivity.class);
        assertEquals(p.getString("id"), ((Product) share.getSerializableExtra("product")).getId());

        OrderTrackActivity track = Shop.open(page, R.id.progress_receive_time_layout, OrderTrackActivity.class);
        Shop.until(() -> track.item != null);
        assertEquals("已签收", Shop.text(track, R.id.order_track_status));
        assertEquals("顺丰速运", Shop.text(track, R.id.order_track_time));
        // The test server's tracking reply holds two trace entries.
        assertEquals(2, Shop.rows(track.findViewById(R.id.order_track_list)));
        // an unreadable reply gives an empty trace, not a crash
        assertNull(track.dataManager.parseLogisticsResult("").getItem().getTraces());
    }

    // ---------------------------------------------------------------- balance and commission

    @Test
    public void balanceRecordsShowRechargesAndPurchases() throws Exception {
        UserProfile u = Shop.login("13500000401", "secret401");
        Shop.fund(u, 20);
        Shop.buy(u, period(2).getString("id"), 2);
        AccountDetailsActivity details = Shop.open(account(), R.id.account_balance_region, AccountDetailsActivity.class);
        ListView lv = details.findViewById(R.id.lvdetails);
        // The list shows three records for this account, newest first: the purchase at row 0 and
        // the recharge at row 2.
        Shop.until(() -> Shop.rows(lv) == 3);
        assertEquals("20.00", Shop.text(details, R.id.txt_balance));
        assertEquals("购买商品", Shop.text(Shop.row(lv, 0), R.id.tvInfo_Title));
        assertEquals("-2.00", Shop.text(Shop.row(lv, 0), R.id.tvInfo_Content));
        assertEquals("充值", Shop.text(Shop.row(lv, 2), R.id.tvInfo_Title));
        assertEquals("20.00", Shop.text(Shop.row(lv, 2), R.id.tvInfo_Content));
    }

    @Test
    public void commissionPageOpensByIntent() {
        // Built from a bare intent; the page needs no extras to show its title.
        PersonalMoneyActivity page = Robolectric.buildActivity(PersonalMoneyActivity.class).setup().get();
        assertEquals("我的佣金", Shop.text(page, R.id.txt_common_title));
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }
}
