package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.fragment.AnnouncedListFragment;
import com.pridalor.yyt.fragment.JoinedListFragment;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.views.zoom.PullToZoomScrollViewEx;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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

    private static final String POT = "电饭煲 4L";
    private static final String EMPTY = "抱歉，未找到相关结果 \n点此重试";

    // ---------------------------------------------------------------- server side set-up

    /** Goods 7's open period as the category list sends it. */
    private static JSONObject period() throws Exception {
        JSONArray rows = Shop.get("mobile/mobile_goods_api/goodslist/22/10/&p=1").getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            if (POT.equals(rows.getJSONObject(i).getString("title"))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError(POT);
    }

    /** Funds the account and buys n shares of the period from the balance. */
    private static void buy(UserProfile u, JSONObject period, int n) throws Exception {
        Shop.fund(u, n);
        JSONObject line = new JSONObject().put("shopid", period.getString("id")).put("num", String.valueOf(n));
        Map<String, String> form = new HashMap<String, String>();
        form.put("data", new JSONObject().put("action", "payOrder").put("user_id", u.getUserId()).put("key", u.getKey())
                .put("balance", "1").put("cartlist", new JSONArray().put(line)).toString());
        assertEquals("ok", new JSONObject(new ShareService().post(ApiUrls.payApiUrl, form)).getString("state"));
    }

    /** Another account, never stored in the app. */
    private static UserProfile other() throws Exception {
        Shop.register("13500000999", "other999");
        JSONObject login = Shop.get("mobile/mobile_user_api/login/13500000999/other999");
        UserProfile other = new UserProfile();
        other.setUserId(login.getString("uid"));
        other.setKey(login.getString("key"));
        return other;
    }

    /** Goods 7's open period with more than n shares left (another account buys out a nearly full one). */
    private static JSONObject period(int n) throws Exception {
        JSONObject p = period();
        if (p.getInt("shenyurenshu") <= n) {
            buy(other(), p, p.getInt("shenyurenshu"));
            p = period();
        }
        return p;
    }

    /** The user buys a whole period of goods 7 and its draw is held now: the user wins it. */
    private static JSONObject win(UserProfile u) throws Exception {
        JSONObject p = period(14);
        buy(u, p, 15);
        ShopTestRunner.server.announceNow();
        return p;
    }

    /** An address added on the server as AddAddressTask adds it, read back as it reads it. */
    private static Address addAddress(UserProfile u) throws Exception {
        Map<String, String> form = new HashMap<String, String>();
        form.put("sheng", "广东省");
        form.put("shi", "广州市");
        form.put("xian", "天河区");
        form.put("jiedao", "体育西路1号");
        form.put("shouhuoren", "张三");
        form.put("mobile", "13500000888");
        JSONObject a = new JSONObject(new ShareService().post(ApiUrls.deliveryAddressAddUrl2 + u.getUserId() + "/"
                + u.getKey() + "/1", form)).getJSONObject("address");
        Address address = new Address();
        address.setId(a.getString("id"));
        address.setProvince(a.getString("sheng"));
        address.setCity(a.getString("shi"));
        address.setDistrict(a.getString("xian"));
        address.setStreet(a.getString("jiedao"));
        address.setReceiver(a.getString("shouhuoren"));
        address.setMobile(a.getString("mobile"));
        return address;
    }

    // ---------------------------------------------------------------- screens

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getFooterViewsCount();
    }

    private static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    private static <T extends Activity> T open(Activity from, int entry, Class<T> type) {
        from.findViewById(entry).performClick();
        Intent next = Shop.waitForStart(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Home -> the drawer's account entry; returns what it starts. */
    private static Intent accountEntry() {
        LaunchTest.notFirstLaunch();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_personal).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return Shop.waitForStart(home);
    }

    /** The account page reached from the drawer, with the profile loaded. */
    private static PersonalAccountActivity account() {
        Intent next = accountEntry();
        assertEquals(PersonalAccountActivity.class.getName(), next.getComponent().getClassName());
        PersonalAccountActivity page = Robolectric.buildActivity(PersonalAccountActivity.class, next).setup().get();
        Shop.until(() -> !page.loadingDialog.isShowing());
        return page;
    }

    private static View fragmentView(JoinRecordActivity records, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    /** Runs the swipe-refresh listener the screen set, as a pull-down does. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** Scrolls to the list's end and lets it come to rest there, as a fling to the bottom does. */
    private static void scrollToEnd(ListView lv) {
        lv.setSelection(lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static String title(JSONObject period) throws Exception {
        return "(第" + period.getString("qishu") + "期)" + POT;
    }

    /** The order progress of the user's newest prize, opened from the prize list. */
    private static OrderProgressActivity progress() {
        ReceiveRecordActivity prizes = open(account(), R.id.txt_to_all_receive_records, ReceiveRecordActivity.class);
        ListView lv = prizes.findViewById(R.id.lv_receive_record);
        Shop.until(() -> rows(lv) > 0);
        row(lv, 0).findViewById(R.id.rel_order_progress_in_receipt_frg).performClick();
        Intent next = shadowOf(prizes).getNextStartedActivity();
        assertEquals(OrderProgressActivity.class.getName(), next.getComponent().getClassName());
        OrderProgressActivity page = Robolectric.buildActivity(OrderProgressActivity.class, next).setup().get();
        Shop.until(() -> page.progress != null);
        return page;
    }

    // ---------------------------------------------------------------- account page

    @Test
    public void loggedOutAccountEntryLeadsToLogin() {
        assertEquals(ChoiseLoginActivity.class.getName(), accountEntry().getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(PersonalAccountActivity.class).setup().get().isFinishing());
    }

    @Test
    public void accountPageShowsProfileFromServer() {
        UserProfile u = Shop.login("13500000101", "secret101");
        Shop.fund(u, 30);
        PersonalAccountActivity page = account();
        assertEquals("135****0101", text(page, R.id.name));
        assertEquals("获得佣金  0.00", text(page, R.id.txt_level));
        assertEquals("0", text(page, R.id.txt_fans_num));
        assertEquals("30.00", text(page, R.id.txt_followee_num));
        assertEquals("30.00", new LocalDataStore(page).queryUser().getCompany());
        // header, zoom picture and body sit inside the pull-to-zoom view
        PullToZoomScrollViewEx zoom = page.findViewById(R.id.scroll_view);
        assertTrue(zoom.findViewById(R.id.avatar) != null && zoom.findViewById(R.id.txt_to_all_join_records) != null);
        page.findViewById(R.id.txt_my_team).performClick();
        assertEquals("即将开放", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- buy records

    @Test
    public void buyRecordsInThreeTabs() throws Exception {
        UserProfile u = Shop.login("13500000201", "secret201");
        JSONObject p = period(2);
        buy(u, p, 2);
        JoinRecordActivity records = open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        ListView all = records.findViewById(R.id.raffle_listview);
        Shop.until(() -> rows(all) > 0);
        assertEquals(1, rows(all));
        assertEquals(title(p), text(row(all, 0), R.id.tvTitle));
        assertEquals("总需人次：15", text(row(all, 0), R.id.tvProdIssueAndCount));
        assertEquals("再买", text(row(all, 0), R.id.btnPurchase));

        records.findViewById(R.id.finished_tab_layout).performClick();
        ListView in = fragmentView(records, JoinedListFragment.class).findViewById(R.id.list_view);
        Shop.until(() -> rows(in) > 0);
        assertEquals(title(p), text(row(in, 0), R.id.tvTitle));

        records.findViewById(R.id.winner_tab_layout).performClick();
        View announced = fragmentView(records, AnnouncedListFragment.class);
        Shop.until(() -> announced.findViewById(R.id.stateful).getVisibility() == View.VISIBLE);
        assertEquals(EMPTY, text(announced, R.id.state_text));
    }

    @Test
    public void announcedTabShowsWonPeriodWithWinner() throws Exception {
        UserProfile u = Shop.login("13500000202", "secret202");
        JSONObject p = win(u);
        JoinRecordActivity records = open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        records.findViewById(R.id.winner_tab_layout).performClick();
        ListView announced = fragmentView(records, AnnouncedListFragment.class).findViewById(R.id.list_view);
        Shop.until(() -> rows(announced) > 0);
        View row = row(announced, 0);
        assertEquals(title(p), text(row, R.id.tvTitle));
        assertEquals("获得者 135****0202", text(row, R.id.tvStatus));
        assertEquals("15人次", text(row, R.id.tvProdCount));
        assertEquals(View.GONE, row.findViewById(R.id.btnPurchase).getVisibility());
    }

    @Test
    public void recordOpensItsCodes() throws Exception {
        UserProfile u = Shop.login("13500000203", "secret203");
        JSONObject p = period(3);
        buy(u, p, 3);
        JoinRecordActivity records = open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        ListView all = records.findViewById(R.id.raffle_listview);
        Shop.until(() -> rows(all) > 0);
        all.performItemClick(row(all, 0), 0, 0);
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(p.getString("id"), ((Product) next.getSerializableExtra("product")).getId());
        JoinDetailsActivity details = Robolectric.buildActivity(JoinDetailsActivity.class, next).setup().get();
        Shop.until(() -> details.adapter != null);
        assertEquals("本次您一共购买了3次", text(details, R.id.join_record_count));
        assertEquals(title(p), text(details, R.id.join_record_product_name));
        ListView groups = details.findViewById(R.id.join_record_list);
        assertEquals(1, rows(groups));
        assertEquals("3人次", text(row(groups, 0), R.id.joined));
        assertEquals(3, details.records.get(0).getTags().size());
    }

    @Test
    public void buyAgainPutsRecordInCart() throws Exception {
        UserProfile u = Shop.login("13500000204", "secret204");
        JSONObject p = period(1);
        buy(u, p, 1);
        JoinRecordActivity records = open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        ListView all = records.findViewById(R.id.raffle_listview);
        Shop.until(() -> rows(all) > 0);
        row(all, 0).findViewById(R.id.btnPurchase).performClick();
        assertEquals(ShopCartActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        ArrayList<Product> cart = new LocalDataStore(records).loadProducts(records.app);
        assertEquals(1, cart.size());
        assertEquals(p.getString("id"), cart.get(0).getProductId());
        assertEquals(Math.min(10, p.getInt("shenyurenshu") - 1), cart.get(0).getBuyCount());
    }

    @Test
    public void noRecordsShowsEmptyStateAndRetryLoads() throws Exception {
        UserProfile u = Shop.login("13500000205", "secret205");
        JoinRecordActivity records = open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        View empty = records.findViewById(R.id.empty_view);
        Shop.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(EMPTY, text(empty, R.id.state_text));

        buy(u, period(1), 1);
        records.findViewById(R.id.net_error_content).performClick();
        ListView all = records.findViewById(R.id.raffle_listview);
        Shop.until(() -> rows(all) == 1);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void recordsLoadMoreAtTheEndAndRefresh() throws Exception {
        UserProfile u = Shop.login("13500000206", "secret206");
        UserProfile other = other();
        for (int k = 0; k < 11; k++) {
            JSONObject p = period(1);
            buy(u, p, 1);
            buy(other, p, p.getInt("shenyurenshu") - 1);
        }
        JoinRecordActivity records = open(account(), R.id.txt_to_all_join_records, JoinRecordActivity.class);
        ListView all = records.findViewById(R.id.raffle_listview);
        Shop.until(() -> rows(all) == 10);
        scrollToEnd(all);
        Shop.until(() -> rows(all) == 11);
        pullToRefresh(records.findViewById(R.id.raffle_swipe_refresh_layout));
        Shop.until(() -> rows(all) == 10);
    }

    // ---------------------------------------------------------------- prizes and their delivery

    @Test
    public void prizesListWonPeriodAndOpenItsProgress() throws Exception {
        UserProfile u = Shop.login("13500000301", "secret301");
        JSONObject p = win(u);
        ReceiveRecordActivity prizes = open(account(), R.id.txt_to_all_receive_records, ReceiveRecordActivity.class);
        assertEquals("中奖记录", text(prizes, R.id.txt_title));
        ListView lv = prizes.findViewById(R.id.lv_receive_record);
        Shop.until(() -> rows(lv) > 0);
        assertEquals(1, rows(lv));
        View row = row(lv, 0);
        assertEquals(title(p), text(row, R.id.receipt_item_title));
        assertEquals("15人次", text(row, R.id.order_item_count));
        assertEquals("15.00", text(row, R.id.order_item_amount));
        assertEquals("待处理", text(row, R.id.reciept_item_status_text));
        row.findViewById(R.id.receipt_item_show_contacts_btn).performClick();
        Intent next = shadowOf(prizes).getNextStartedActivity();
        assertEquals(OrderProgressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(p.getString("id"), ((Product) next.getExtras().getSerializable("product")).getId());
    }

    @Test
    public void prizeBuyAgainOpensTheProduct() throws Exception {
        UserProfile u = Shop.login("13500000305", "secret305");
        JSONObject p = win(u);
        ReceiveRecordActivity prizes = open(account(), R.id.txt_to_all_receive_records, ReceiveRecordActivity.class);
        Shop.until(() -> rows(prizes.listView) > 0);
        row(prizes.listView, 0).findViewById(R.id.receipt_item_cart_btn).performClick();
        Intent next = Shop.waitForStart(prizes);
        assertEquals(ProductMsgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(p.getString("id"), next.getStringExtra("product_id"));
    }

    @Test
    public void prizesLoadMoreAtTheEndAndRefresh() throws Exception {
        UserProfile u = Shop.login("13500000306", "secret306");
        for (int k = 0; k < 11; k++) {
            win(u);
        }
        ReceiveRecordActivity prizes = open(account(), R.id.txt_to_all_receive_records, ReceiveRecordActivity.class);
        Shop.until(() -> rows(prizes.listView) == 10);
        scrollToEnd(prizes.listView);
        Shop.until(() -> rows(prizes.listView) == 11);
        pullToRefresh(prizes.refreshLayout);
        Shop.until(() -> rows(prizes.listView) == 10);
    }

    @Test
    public void noPrizesShowsEmptyStateAndRetryLoads() throws Exception {
        UserProfile u = Shop.login("13500000302", "secret302");
        ReceiveRecordActivity prizes = open(account(), R.id.txt_to_all_receive_records, ReceiveRecordActivity.class);
        Shop.until(() -> prizes.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(EMPTY, text(prizes.emptyView, R.id.state_text));

        win(u);
        prizes.emptyView.performClick();
        Shop.until(() -> rows(prizes.listView) == 1);
        assertEquals(View.GONE, prizes.emptyView.getVisibility());
    }

    @Test
    public void progressAddsAndConfirmsTheAddress() throws Exception {
        UserProfile u = Shop.login("13500000303", "secret303");
        win(u);
        OrderProgressActivity page = progress();
        assertEquals(POT, text(page, R.id.progress_product_title));
        assertEquals("确认地址后商家开始发货", text(page, R.id.pregress_tip));
        assertEquals(View.VISIBLE, page.findViewById(R.id.progress_no_address_layout).getVisibility());
        page.findViewById(R.id.progress_product_layout).performClick();
        assertEquals(ProductMsgActivity.class.getName(), Shop.waitForStart(page).getComponent().getClassName());

        page.findViewById(R.id.progress_no_address_layout).performClick();
        ShadowActivity.IntentForResult add = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AddReceiveAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals("OrderProgressActivity", add.intent.getStringExtra("receive_type"));
        Bundle result = new Bundle();
        result.putSerializable("address", addAddress(u));
        shadowOf(page).receiveResult(add.intent, 1000, new Intent().putExtras(result));
        assertEquals("张三", text(page, R.id.receive_address_name));
        assertEquals("广东省广州市天河区体育西路1号", text(page, R.id.receive_address_detail));

        page.findViewById(R.id.progress_action_button).performClick();
        Shop.until(() -> "确认收货".equals(text(page, R.id.progress_action_button)));
        assertEquals("等待发货", text(page, R.id.progress_shipping_status));
        assertFalse(page.findViewById(R.id.progress_action_button).isClickable());
        assertEquals("process1", Shop.get("mobile/mobile_user_api/tradeprogress/" + u.getUserId() + "/" + u.getKey()
                + "/" + page.product.getId()).getString("state"));
    }

    @Test
    public void shippedPrizeIsReceivedAndTracked() throws Exception {
        UserProfile u = Shop.login("13500000304", "secret304");
        JSONObject p = win(u);
        Shop.get("mobile/mobile_user_api/confirmaddress/" + u.getUserId() + "/" + u.getKey() + "/" + p.getString("id")
                + "/" + addAddress(u).getId());
        ShopTestRunner.server.shipNow();
        OrderProgressActivity page = progress();
        assertEquals("已发货", text(page, R.id.progress_shipping_status));
        assertEquals("张三", text(page, R.id.receive_address_name));

        page.findViewById(R.id.progress_action_button).performClick();
        Shop.until(() -> "发布晒单".equals(text(page, R.id.progress_action_button)));
        assertEquals("已收货您可以发布晒单", text(page, R.id.pregress_tip));
        assertTrue(text(page, R.id.progress_time_value).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        page.findViewById(R.id.progress_action_button).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishShareOrderActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(p.getString("id"), ((Product) share.getSerializableExtra("product")).getId());

        OrderTrackActivity track = open(page, R.id.progress_receive_time_layout, OrderTrackActivity.class);
        Shop.until(() -> track.item != null);
        assertEquals("已签收", text(track, R.id.order_track_status));
        assertEquals("顺丰速运", text(track, R.id.order_track_time));
        assertEquals(2, rows(track.findViewById(R.id.order_track_list)));
    }

    // ---------------------------------------------------------------- balance and commission

    @Test
    public void balanceRecordsShowRechargesAndPurchases() throws Exception {
        UserProfile u = Shop.login("13500000401", "secret401");
        Shop.fund(u, 20);
        buy(u, period(2), 2);
        AccountDetailsActivity details = open(account(), R.id.account_balance_region, AccountDetailsActivity.class);
        ListView lv = details.findViewById(R.id.lvdetails);
        Shop.until(() -> rows(lv) == 3);
        assertEquals("20.00", text(details, R.id.txt_balance));
        assertEquals("购买商品", text(row(lv, 0), R.id.tvInfo_Title));
        assertEquals("-2.00", text(row(lv, 0), R.id.tvInfo_Content));
        assertEquals("充值", text(row(lv, 2), R.id.tvInfo_Title));
        assertEquals("20.00", text(row(lv, 2), R.id.tvInfo_Content));
        details.findViewById(R.id.btn_title_right).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commissionPageOpensByIntent() {
        PersonalMoneyActivity page = Robolectric.buildActivity(PersonalMoneyActivity.class).setup().get();
        assertEquals("我的佣金", text(page, R.id.txt_common_title));
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }
}
