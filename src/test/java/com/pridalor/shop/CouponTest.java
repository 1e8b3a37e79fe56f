/*
 * Drives the app's coupon screens end to end under Robolectric against the stub server, checking
 * what each screen shows and which screen or popup it opens next. Codes are redeemed either
 * straight on the server through redeem or through the exchange popup through enterCode. The later
 * screens are reached along the app's own path: detail opens my coupons and taps the coupon, order
 * opens from that detail, and payScreen finds the billing screen the order page started through
 * forResult. Server-side redemptions and addresses must be set up before those screens are built,
 * so that their first load already sees them. Each test that logs in uses a phone number no other
 * test uses.
 */
package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.ProductSharePopup;
import com.wangyin.wepay.WePayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Payments;

/** Coupons: exchange with a code, my coupons, a coupon's detail, coupon orders; posters; web pages. */
@RunWith(ShopTestRunner.class)
public class CouponTest {

    /**
     * Titles exactly as the rows draw them. Each trailing note gives the coupon's session id, then
     * its market and coupon prices, which the price assertions below check: coupon 101 shows
     * ￥99.00 against a market price of 199.00.
     */
    private static final String EARPHONES = "蓝牙耳机 折扣券"; // coupon 101: 199 -> 99
    private static final String BRUSH = "电动牙刷 折扣券"; // coupon 102: 129 -> 59
    private static final String CUP = "保温杯 折扣券"; // coupon 103: 89 -> 39

    // ---------------------------------------------------------------- helpers

    /** The row (without headers) whose text view id shows the text, as the list draws it. */
    private static View row(ListView lv, int id, String shown) {
        // The adapter's count includes header and footer rows, so the loop starts after the
        // headers and stops before the footers, and only coupon rows are compared.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            View v = Shop.row(lv, i);
            if (shown.equals(Shop.text(v, id))) {
                return v;
            }
        }
        // Failing with the sought text makes a missing row name itself in the test report.
        throw new AssertionError(shown);
    }

    /** Redeems an exchange code on the server as ExchangeRequestTask does. */
    private static void redeem(UserProfile u, String sid, String code) throws Exception {
        // Builds the same path the app's exchange request uses, from user id, key, session id and
        // code, bypassing the UI. A wrong or already used code fails the test here, before any
        // screen is opened.
        assertEquals("ok", Shop.get("mobile/mobile_coupon/changecoupon/" + u.getUserId() + "/" + u.getKey() + "/" + sid
                + "/" + code).getString("state"));
    }

    /** My coupons: nothing in the app opens it, so it starts from its own intent. */
    private static DiscountTicketActivity myCoupons() {
        // setup() takes the activity through create, start and resume, so its first list load has
        // already been requested when this returns.
        return Robolectric.buildActivity(DiscountTicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscountTicketActivity.class)).setup().get();
    }

    /** The exchange list, opened from my coupons, with the server's coupons shown. */
    private static ExchangeDiscountActivity exchangeList() {
        ExchangeDiscountActivity page = Shop.open(myCoupons(), R.id.discount_order, ExchangeDiscountActivity.class);
        ListView lv = page.findViewById(R.id.product_list);
        // Waits until at least three rows have loaded, one for each coupon title the tests look
        // up.
        Shop.until(() -> Shop.rows(lv) >= 3);
        return page;
    }

    /** Taps 兑换 on the coupon's row, types the code into the popup and confirms. */
    private static void enterCode(ExchangeDiscountActivity page, String title, String code) {
        row(page.findViewById(R.id.product_list), R.id.exchange_title, title).findViewById(R.id.ex_btn_use).performClick();
        // Takes the newest popup, so the 兑换 tap above must come first or an older popup would be
        // read.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((TextView) popup.getContentView().findViewById(R.id.edt_coupon_select_count)).setText(code);
        popup.getContentView().findViewById(R.id.btn_coupon_select_confirm).performClick();
        // Confirming must close the popup; the server's answer then arrives as a toast or as a new
        // screen.
        assertFalse(popup.isShowing());
    }

    /** My coupons -> tap the coupon -> its popup -> 查看详情: the coupon's detail with the server's reply shown. */
    private static DiscountMsgActivity detail(String title) {
        DiscountTicketActivity mine = myCoupons();
        ListView lv = mine.findViewById(R.id.discount_list);
        Shop.until(() -> Shop.rows(lv) > 0);
        int at = lv.getHeaderViewsCount();
        // Walks the rows from the first one after the headers until the title matches. The
        // position found is passed as both position and id to the item click.
        while (!title.equals(Shop.text(Shop.row(lv, at), R.id.info_item_textview))) {
            at++;
        }
        lv.performItemClick(null, at, at);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Checks that the popup belongs to the tapped coupon before asking for its detail.
        assertEquals(title, Shop.text(popup.getContentView(), R.id.txt_name));
        popup.getContentView().findViewById(R.id.btn_detail).performClick();
        DiscountMsgActivity page = Shop.next(mine, DiscountMsgActivity.class);
        // The detail page is treated as ready only once its order bar has become visible.
        Shop.until(() -> page.orderLayout.getVisibility() == View.VISIBLE);
        return page;
    }

    /** The order page opened from the coupon's detail, with its address load done. */
    private static DiscountOrderActivity order(DiscountMsgActivity detail) {
        DiscountOrderActivity page = Shop.open(detail, R.id.pay_bill, DiscountOrderActivity.class);
        // The order page shows its loading dialog while the addresses load, so the address views
        // are read only after it closes.
        Shop.until(() -> !page.loadingDialog.isShowing());
        return page;
    }

    /** The next screen of the given type the activity starts for a result (plain starts are skipped). */
    private static ShadowActivity.IntentForResult forResult(Activity from, Class<? extends Activity> type) {
        // A one-element array lets the polling lambda store the match, because a lambda can only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        Shop.until(() -> {
            // Each poll consumes the next for-result start, so starts of other screen types are
            // read and dropped until the wanted one appears.
            ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
            if (r != null && type.getName().equals(r.intent.getComponent().getClassName())) {
                found[0] = r;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the payment screen the order page started and hands its answer back, as Android does. */
    private static void payScreen(DiscountOrderActivity order, Class<? extends Activity> type) {
        // Shop.billing runs the payment screen with the order page's intent. The screen must be
        // finishing afterwards, meaning it has produced its answer.
        assertTrue(Shop.billing(order, forResult(order, type).intent, type).isFinishing());
    }

    // ---------------------------------------------------------------- exchange

    @Test
    public void exchangeCodeGivesCouponAndOpensSuccessPage() {
        // This number gets its coupon through the popup below, not through redeem, so the exchange
        // list starts with nothing redeemed.
        Shop.login("13800001101", "pw1101");
        ExchangeDiscountActivity page = exchangeList();
        View row = row(page.findViewById(R.id.product_list), R.id.exchange_title, EARPHONES);
        assertEquals("￥99.00", Shop.text(row, R.id.ex_price));
        assertEquals("199.00", Shop.text(row, R.id.ex_marketPrice));
        // Code 1010001 belongs to coupon 101, the earphones row, so the exchange succeeds and the
        // success page follows.
        enterCode(page, EARPHONES, "1010001");
        ExchangeSuccessActivity done = Shop.next(page, ExchangeSuccessActivity.class);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EARPHONES, Shop.text(done, R.id.exchange_success_product_name));
        assertEquals("x1", Shop.text(done, R.id.exchange_success_product_count));
        // After one exchange, the locally stored user's bio field reads "1".
        assertEquals("1", new LocalDataStore(done).queryUser().getBio());
        done.findViewById(R.id.exchange_success_btn_ok).performClick();
        assertTrue(done.isFinishing());
        // back on the list with one coupon: + on an emptied count field counts from 0
        row(page.findViewById(R.id.product_list), R.id.exchange_title, CUP).findViewById(R.id.ex_btn_use).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.edt_coupon_select_count)).setText("");
        popup.findViewById(R.id.btn_coupon_select_count_plus).performClick();
        // A single tap on an emptied field updates both the count field and the sum line.
        assertEquals("1", Shop.text(popup, R.id.edt_coupon_select_count));
        assertEquals("需要1张福券", Shop.text(popup, R.id.tv_coupon_select_sum));
    }

    @Test
    public void wrongOrUsedCodeToastsServerAnswer() throws Exception {
        UserProfile u = Shop.login("13800001102", "pw1102");
        // Uses the code on the server first, so the same code typed later is refused as already
        // used.
        redeem(u, "102", "1020001");
        ExchangeDiscountActivity page = exchangeList();
        enterCode(page, BRUSH, "999999");
        Shop.toast("兑换码错误");
        enterCode(page, BRUSH, "1020001");
        Shop.toast("该兑换码已被使用");
        // Neither refusal may start a screen; both answers show only as toasts.
        assertTrue(shadowOf(page).peekNextStartedActivity() == null);
    }

    // ---------------------------------------------------------------- my coupons and a coupon's detail

    @Test
    public void myCouponsListTheServersCouponsAndOpenDetail() throws Exception {
        UserProfile u = Shop.login("13800001103", "pw1103");
        redeem(u, "103", "1030001");
        redeem(u, "103", "1030002");
        // Logs in again after both redemptions; the balance asserted next is 2, one for each code.
        Shop.login("13800001103", "pw1103");
        DiscountTicketActivity mine = myCoupons();
        assertEquals("2", Shop.text(mine, R.id.discount_balance));
        ListView lv = mine.findViewById(R.id.discount_list);
        // Both codes are for coupon 103, so the list holds a single row.
        Shop.until(() -> Shop.rows(lv) == 1);
        int at = lv.getHeaderViewsCount();
        assertEquals(CUP, Shop.text(Shop.row(lv, at), R.id.info_item_textview));
        lv.performItemClick(null, at, at);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("数量:2  剩余:2", Shop.text(popup.getContentView(), R.id.txt_count));
        assertEquals("返利:￥3.00", Shop.text(popup.getContentView(), R.id.txt_rebate));
        // The buy button closes the coupon's popup and opens the share popup in its place.
        popup.getContentView().findViewById(R.id.btn_buy).performClick();
        assertFalse(popup.isShowing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                instanceof ProductSharePopup);

        DiscountMsgActivity page = detail(CUP);
        // The web view loads the content URL with the coupon's session id appended.
        assertEquals(ApiUrls.couponItemContentUrl + "103",
                shadowOf((WebView) page.findViewById(R.id.topup_webview)).getLastLoadedUrl());
        // The same URL fetched directly must contain the coupon's title, so the page loaded above
        // is the right one.
        assertTrue(UiUtils.httpGetText(ApiUrls.couponItemContentUrl + "103").contains(CUP));
        // Fires the page-finished callbacks, which close the detail page's loading dialog.
        shadowOf((WebView) page.findViewById(R.id.topup_webview)).performSuccessfulPageLoadClientCallbacks();
        assertFalse(page.loadingDialog.isShowing());
        // On this page currently_orderid holds the market price (89), lottery_sell_time the coupon
        // price (39) and lottery_discount_normal the number of coupons held (2).
        assertEquals("￥89.00", Shop.text(page, R.id.currently_orderid));
        assertEquals("39.00", Shop.text(page, R.id.lottery_sell_time));
        assertEquals("2", Shop.text(page, R.id.lottery_discount_normal));
        assertEquals("立即抢购", Shop.text(page, R.id.person_count));
    }

    @Test
    public void sharedCouponOpensItsDetailWhereNoCouponMeansNoOrder() throws Exception {
        UserProfile u = Shop.login("13800001104", "pw1104");
        // Shares coupon 102 with the text coupon1104, which is then used to find its row on the
        // square.
        SharesTest.share(u, "102", "coupon1104", "", "");
        SharesActivity square = SharesTest.openSquare();
        ListView list = SharesTest.tabList(square, R.id.listview_shares);
        row(list, R.id.product_item_count, "coupon1104").findViewById(R.id.rel_discount).performClick();
        DiscountMsgActivity page = Shop.next(square, DiscountMsgActivity.class);
        // The detail page is opened for the shared coupon's session id.
        assertEquals("102", page.sessionId);
        Shop.until(() -> page.orderLayout.getVisibility() == View.VISIBLE);
        // This user holds no coupon 102, so the page shows the no-coupon line, and its order bar
        // cannot be clicked.
        assertEquals("您还没有折扣券", Shop.text(page, R.id.person_count));
        assertFalse(page.orderLayout.isClickable());
        assertEquals(View.VISIBLE, page.findViewById(R.id.currently_time).getVisibility());
    }

    // ---------------------------------------------------------------- coupon orders

    @Test
    public void orderWithoutAddressAsksForOne() throws Exception {
        UserProfile u = Shop.login("13800001105", "pw1105");
        redeem(u, "102", "1020002");
        DiscountOrderActivity page = order(detail(BRUSH));
        assertEquals(View.VISIBLE, page.findViewById(R.id.add_address).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.addressLayout).getVisibility());
        assertEquals("1", Shop.text(page, R.id.discount_order_quantity));
        // One brush coupon at 59 gives ￥59.0; the order page prints one decimal, where the
        // exchange list prints two.
        assertEquals("￥59.0", Shop.text(page, R.id.order_total_price));
        page.findViewById(R.id.pay_text).performClick();
        // Paying without an address only toasts; no payment screen is started.
        assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.add_address).performClick();
        ShadowActivity.IntentForResult add = forResult(page, AddReceiveAddressActivity.class);
        // The add-address screen is started for a result with request code 1000, and receive_type
        // names the order page as the caller.
        assertEquals(1000, add.requestCode);
        assertEquals("DiscountOrderActivity", add.intent.getStringExtra("receive_type"));
    }

    @Test
    public void orderPicksAddressAndPaysThroughTheBillingScreens() throws Exception {
        UserProfile u = Shop.login("13800001106", "pw1106");
        redeem(u, "101", "1010002");
        redeem(u, "101", "1010003");
        // Both addresses carry the default flag 1; the page shows the one added second.
        Shop.addAddress(u, "李四", "文三路2号", 1);
        Shop.addAddress(u, "王五", "文二路5号", 1);
        DiscountOrderActivity page = order(detail(EARPHONES));
        assertEquals("王五", Shop.text(page, R.id.receive_name));
        // Two codes for coupon 101 make the quantity start at 2.
        assertEquals("2", Shop.text(page, R.id.discount_order_quantity));
        page.findViewById(R.id.quantity_minus).performClick();
        Shop.idle();
        // Lowering the quantity to 1 gives 1 × 99 = ￥99.0.
        assertEquals("￥99.0", Shop.text(page, R.id.order_total_price));
        page.findViewById(R.id.discount_order_quantity).performClick();
        page.quantityDialog.inputEdit.setText("9");
        // Typing 9 is held to 2, the number of coupons this user holds.
        assertEquals("2", page.quantityDialog.inputEdit.getText().toString());
        ViewGroup buttons = (ViewGroup) page.quantityDialog.inputEdit.getParent();
        // Moves from the edit field's parent to its last child, the dialog's button row.
        buttons = (ViewGroup) buttons.getChildAt(buttons.getChildCount() - 1);
        // Taps the row's second button, which sets the quantity; the total becomes 2 × 99 =
        // ￥198.0.
        buttons.getChildAt(1).performClick();
        Shop.idle();
        assertEquals("￥198.0", Shop.text(page, R.id.order_total_price));

        page.findViewById(R.id.addressLayout).performClick();
        ShadowActivity.IntentForResult pick = forResult(page, ReceiveAddressActivity.class);
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class, pick.intent).setup().get();
        ListView lv = addresses.findViewById(R.id.lv_receive_address);
        Shop.until(() -> lv.getAdapter().getCount() == 2);
        // The picker's order of the two addresses is not fixed, so the position of 李四's address is
        // looked up.
        int at = "李四".equals(((Address) lv.getAdapter().getItem(0)).getName()) ? 0 : 1;
        lv.performItemClick(Shop.row(lv, at), at, at);
        // Hands the picker's result back to the order page the way Android would after the picker
        // finishes.
        shadowOf(page).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", Shop.text(page, R.id.receive_name));

        page.findViewById(R.id.pay_text).performClick();
        // With no method chosen, paying opens this billing screen; finishing it without paying
        // gives the cancel toast.
        payScreen(page, com.junnet.heepay.ui.activity.WelcomeActivity.class);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // Clears the toasts, so the next cancel toast cannot be the one from the first payment.
        ShadowToast.reset();
        // Choosing the other payment method makes the same pay button open WePayActivity instead.
        page.findViewById(R.id.jdpay_text).performClick();
        page.findViewById(R.id.pay_text).performClick();
        payScreen(page, WePayActivity.class);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void defaultAddressBeyondTheFirstPageFallsBackToTheFirstAddress() throws Exception {
        UserProfile u = Shop.login("13800001109", "pw1109");
        redeem(u, "102", "1020003");
        // Adds eleven addresses; only the eleventh carries the default flag.
        for (int i = 1; i <= 11; i++) {
            Shop.addAddress(u, "收货人" + i, "文三路" + i + "号", i == 11 ? 1 : 0);
        }
        // the order page loads the first page of 10 addresses: the default (the 11th) is not on it
        DiscountOrderActivity page = order(detail(BRUSH));
        assertEquals(View.VISIBLE, page.findViewById(R.id.addressLayout).getVisibility());
        // The first address of the loaded page is shown in place of the default.
        assertEquals("收货人1", Shop.text(page, R.id.receive_name));
    }

    @Test
    public void paidOrderShowsInMyOrdersWithItsDetails() throws Exception {
        UserProfile u = Shop.login("13800001107", "pw1107");
        redeem(u, "101", "1010004");
        Shop.addAddress(u, "赵六", "文一路9号", 1);
        DiscountOrderActivity page = order(detail(EARPHONES));
        page.findViewById(R.id.pay_text).performClick();
        // The bill number travels to the payment screen in the bn extra, and is later shown as the
        // order number.
        String bill = forResult(page, com.junnet.heepay.ui.activity.WelcomeActivity.class).intent.getStringExtra("bn");
        // The payment provider completes the order on the server.
        assertTrue(Payments.complete(ShopTestRunner.server, bill));

        // Like my coupons, the order record screen is built from its own intent.
        DiscountRecordOrderActivity orders = Robolectric.buildActivity(DiscountRecordOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscountRecordOrderActivity.class)).setup().get();
        ListView lv = orders.findViewById(R.id.code_list);
        Shop.until(() -> Shop.rows(lv) == 1);
        // The paid order's row shows its status, its item count and its total of ￥99.00.
        View row = row(lv, R.id.discount_name, EARPHONES);
        assertEquals("准备发货", Shop.text(row, R.id.discount_status));
        assertEquals("共1件商品", Shop.text(row, R.id.discount_num));
        assertEquals("￥99.00", Shop.text(row, R.id.discount_total));

        // On this list delBtn opens the order's details.
        row.findViewById(R.id.delBtn).performClick();
        DiscountOrderDetailsActivity details = Shop.next(orders, DiscountOrderDetailsActivity.class);
        Shop.until(() -> !details.loadingDialog.isShowing());
        assertEquals("赵六", Shop.text(details, R.id.receive_name));
        // The details show the bill number the payment screen received as the order number.
        assertEquals(bill, Shop.text(details, R.id.order_no));
        assertEquals(EARPHONES, Shop.text(details, R.id.product_name));
        assertEquals("1", Shop.text(details, R.id.product_quantity));
        assertEquals("￥99.0", Shop.text(details, R.id.total_discount));
        // The confirm button of a paid order awaiting delivery cannot be clicked.
        assertFalse(details.confirmButton.isClickable());
        details.findViewById(R.id.discount_layout).performClick();
        // Tapping the coupon area starts a screen carrying the coupon's session id 101 in the sid
        // extra.
        assertEquals("101", shadowOf(details).getNextStartedActivity().getExtras().getString("sid"));

        row.findViewById(R.id.msgBtn).performClick();
        ActivityController<DiscountMsgActivity> screen = Robolectric.buildActivity(DiscountMsgActivity.class,
                Shop.waitForStart(orders)).setup();
        DiscountMsgActivity coupon = screen.get();
        assertEquals("101", coupon.sessionId);
        // The header with the buyer records is added once the page's data has loaded.
        Shop.until(() -> coupon.recordList.getHeaderViewsCount() == 1);
        assertEquals("1份", Shop.text(coupon.headerView, R.id.current_time));
        // This user's only coupon 101 was spent on the order, so the page shows the no-coupon
        // line.
        assertEquals("您还没有折扣券", Shop.text(coupon, R.id.person_count));
        // to another screen and back: the reload keeps the top buyer's line
        ((TextView) coupon.findViewById(R.id.person_count)).setText("");
        screen.pause().resume();
        Shop.until(() -> "您还没有折扣券".equals(Shop.text(coupon, R.id.person_count)));
        // Exactly one header after the reload: the record header is not added a second time.
        assertEquals(1, coupon.recordList.getHeaderViewsCount());
    }

    // ---------------------------------------------------------------- posters, rule popup, web pages

    @Test
    public void postersShowPagesMyPosterAndFriends() {
        Shop.login("13800001108", "pw1108");
        // The posters screen is opened from the settings screen's others_like_button.
        PosterActivity posters = Shop.open(SettingsTest.more(), R.id.others_like_button, PosterActivity.class);
        ViewPager pager = posters.findViewById(R.id.poster_pager);
        // The pager holds two pages.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        // A frame is needed before the page indicator dots reflect the new page.
        Shop.idle();
        // Switching to page 1 gives the second dot the focused drawable.
        assertEquals(R.drawable.page_indicator_focused, shadowOf(posters.dots[1].getBackground()).getCreatedFromResId());
        PosterMineActivity mine = Shop.open(posters, R.id.btn_company, PosterMineActivity.class);
        // The user's own poster counts as shown once its image view holds a drawable.
        Shop.until(() -> mine.posterImage.getDrawable() != null);
        PosterFriendsActivity friends = Shop.open(posters, R.id.btn_company2, PosterFriendsActivity.class);
        assertEquals("我邀请的好友", Shop.text(friends, R.id.txt_common_title));
    }

    @Test
    public void ruleHelpAndAgreementPages() {
        // Built straight from an intent carrying product_id 1; the test needs nothing else from
        // this screen.
        Computation2Activity compute = Robolectric.buildActivity(Computation2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Computation2Activity.class).putExtra("product_id", "1"))
                .setup().get();
        // The top bar's right button shows the rule popup.
        compute.findViewById(R.id.top_bar_right).performClick();
        PopupWindow rule = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rule.isShowing());
        // The rule text must mention 重庆时时彩.
        assertTrue(Shop.text(rule.getContentView(), R.id.span_text1).contains("重庆时时彩"));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement button on the register screen opens the web page screen.
        MainWebViewActivity web = Shop.open(register, R.id.register_agreement_button, MainWebViewActivity.class);
        assertEquals("服务协议", Shop.text(web, R.id.title));
        WebView view = web.findViewById(R.id.webview);
        // The web view loads ApiUrls.helpUrl; the same URL fetched directly must contain 服务协议.
        assertEquals(ApiUrls.helpUrl, shadowOf(view).getLastLoadedUrl());
        assertTrue(UiUtils.httpGetText(ApiUrls.helpUrl).contains("服务协议"));
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        // The page-finished callbacks close the web screen's loading dialog.
        assertFalse(web.loadingDialog.isShowing());
        web.findViewById(R.id.btnBack).performClick();
        assertTrue(web.isFinishing());
    }
}
