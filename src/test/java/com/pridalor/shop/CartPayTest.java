/*
 * Covers the shopping cart, checkout and recharge against the stub server, using two goods whose
 * open periods the tests reshape through leaveShares. Items are added from a drawer category list
 * and read back through the cart's rows. They are checked both on screen and in LocalDataStore,
 * where the cart goods and the logged-in user live. Payments outside the balance are handed to the
 * two payment screens; payThrough and the recharge test feed their result back to the starting
 * activity. Balances are read from the server or from the stored user's company field. Timing is
 * covered by waiting for each screen's loading dialog to close before reading results.
 */
package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.wangyin.wepay.TradeInfo;
import com.wangyin.wepay.WePayActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Payments;

/** Cart, payment and recharge: goods 10 (话费充值卡, category 50) and goods 4 (无线键鼠套装, category 13). */
@RunWith(ShopTestRunner.class)
public class CartPayTest {

    private static final String CARD = "话费充值卡 50元";
    private static final String KEYS = "无线键鼠套装";

    private static LocalDataStore store() {
        // Opens a new store on each call, so reads reflect the latest writes by the app.
        return new LocalDataStore(RuntimeEnvironment.getApplication());
    }

    /** Another account buys shares of the goods until its open period has `left` shares left (0: sold out). */
    private static void leaveShares(String cate, String title, int left) throws Exception {
        UserProfile other = Shop.other("13400000900", "other900");
        JSONObject p = Shop.period(cate, title);
        // At most two purchases are made. When more than `left` shares remain, the other account
        // buys down to `left`; otherwise it buys the period out, and the next period is then
        // fetched and bought down. For example, 30 remaining and 10 wanted buys 20, after which
        // the loop sees 10 and stops. With left 0, every remaining share is bought.
        for (int i = 0; i < 2 && p.getInt("shenyurenshu") != left; i++, p = Shop.period(cate, title)) {
            Shop.buy(other, p.getString("id"), p.getInt("shenyurenshu") - (p.getInt("shenyurenshu") > left ? left : 0));
        }
    }

    /** A user with money on the account, logged in after the money came (the stored user holds the balance). */
    private static UserProfile fundedUser(String phone, int money) {
        // The account password is "pw" plus the phone. It logs in once to get a user to fund, then
        // again so the stored profile carries the new balance.
        Shop.fund(Shop.login(phone, "pw" + phone), money);
        return Shop.login(phone, "pw" + phone);
    }

    /** Home -> drawer category -> the goods' add button; returns the category list. */
    private static ProductsClassifyActivity addToCart(int classify, String title) {
        ProductsClassifyActivity list = Shop.fromDrawer(classify, ProductsClassifyActivity.class);
        ListView lv = list.findViewById(R.id.listView);
        // A one-element array lets the polling lambda record the row, since a plain local could
        // not be assigned inside it; when several rows match, the last one wins.
        int[] row = {-1};
        Shop.until(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                Object p = lv.getAdapter().getItem(i);
                row[0] = p instanceof Product && title.equals(((Product) p).getTitle()) ? i : row[0];
            }
            return row[0] >= 0;
        });
        // Builds a fresh row view with no convert view and clicks its add button, so the click
        // goes through the adapter's own listener for that position.
        lv.getAdapter().getView(row[0], null, lv).findViewById(R.id.addCart).performClick();
        return list;
    }

    /** The list's cart button -> the cart, checked with the server. */
    private static ShopCartActivity openCart(ProductsClassifyActivity list) {
        ShopCartActivity cart = Shop.open(list, R.id.button_shop_cart, ShopCartActivity.class);
        // The cart checks its goods with the server behind a loading dialog; its rows and totals
        // are final only once the dialog has closed.
        Shop.until(() -> !cart.loadingDialog.isShowing());
        return cart;
    }

    private static View row(ShopCartActivity cart) {
        return Shop.row(cart.findViewById(R.id.cartListView), 0);
    }

    private static <T extends View> List<T> views(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        // Walks the view tree depth-first, so results come in the order the children are laid out;
        // a leaf view only tests itself.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    /** Types a count into the row's count dialog and confirms it. */
    private static void typeCount(View row, String count) {
        row.findViewById(R.id.edit_count).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Takes the dialog's first EditText as the count field before confirming with the dialog's
        // confirm button.
        views(dialog, EditText.class, new ArrayList<EditText>()).get(0).setText(count);
        SettingsTest.clickInDialog("确定");
    }

    private static PayActivity checkout(ShopCartActivity cart) {
        return Shop.open(cart, R.id.checkoutButton, PayActivity.class);
    }

    private static void submit(PayActivity pay) {
        pay.findViewById(R.id.btn_submit).performClick();
        // Submitting shows the loading dialog while the order goes to the server; waiting for it
        // to close ensures the app has acted on the answer.
        Shop.until(() -> !pay.loadingDialog.isShowing());
    }

    /** Runs the payment screen the app started for a result and hands its answer back. */
    private static Intent payThrough(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        Shop.billing(host, intent, intent.getComponent().getClassName().contains("heepay")
                ? com.junnet.heepay.ui.activity.WelcomeActivity.class : WePayActivity.class);
        return intent;
    }

    @Test
    public void cartListsStoredGoodsCheckedWithServer() throws Exception {
        leaveShares("50", CARD, 10);
        ShopCartActivity cart = openCart(addToCart(R.id.ll_classify_5, CARD));
        View row = row(cart);
        assertTrue(Shop.text(row, R.id.tv_title).endsWith(CARD));
        // With 10 shares left, the added item defaults to all 10 at one yuan each, giving a total
        // of 10.
        assertEquals("剩余10人次", Shop.text(row, R.id.tv_remaining));
        assertEquals("10", Shop.text(row, R.id.edit_count));
        assertEquals("1件商品", Shop.text(cart, R.id.priceText));
        assertEquals("总额：￥10", Shop.text(cart, R.id.countText));
    }

    @Test
    public void countOverSharesLeftIsCappedOnceInStore() throws Exception {
        leaveShares("13", KEYS, 10);
        ProductsClassifyActivity list = addToCart(R.id.ll_classify_2, KEYS);
        // Shares drop from 10 to 4 after the item was added, so opening the cart must lower the
        // count.
        leaveShares("13", KEYS, 4);
        ShopCartActivity cart = openCart(list);
        View row = row(cart);
        assertEquals("4", Shop.text(row, R.id.edit_count));
        assertEquals("剩余4人次", Shop.text(row, R.id.tv_remaining));
        assertEquals("总额：￥4", Shop.text(cart, R.id.countText));
        ArrayList<Product> stored = store().loadProducts(cart.app);
        assertEquals(1, stored.size());
        assertEquals(4, stored.get(0).getBuyCount());
        // The capped count and remaining shares are written back to the store, and the item is not
        // duplicated.
        assertEquals("4", stored.get(0).getRemainCount());
    }

    @Test
    public void countButtonsKeepBetweenOneAndSharesLeft() throws Exception {
        leaveShares("50", CARD, 10);
        ShopCartActivity cart = openCart(addToCart(R.id.ll_classify_5, CARD));
        View row = row(cart);
        TextView count = row.findViewById(R.id.edit_count);
        row.findViewById(R.id.btn_increase).performClick();
        // The count is already at the 10 shares left, so increase leaves it there, while decrease
        // lowers it to 9 and the total follows.
        assertEquals("10", count.getText().toString());
        row.findViewById(R.id.btn_decrease).performClick();
        Shop.idle();
        assertEquals("9", count.getText().toString());
        assertEquals("总额：￥9", Shop.text(cart, R.id.countText));
        typeCount(row, "12");
        // A typed count above the remaining shares is capped at 10, and decreasing from 1 stays at
        // 1.
        assertEquals("10", count.getText().toString());
        typeCount(row, "1");
        row.findViewById(R.id.btn_decrease).performClick();
        assertEquals("1", count.getText().toString());
        row.findViewById(R.id.btn_status).performClick();
        Shop.idle();
        // The status button sets the count back to all remaining shares and saves it.
        assertEquals("10", count.getText().toString());
        assertEquals(10, store().loadProducts(cart.app).get(0).getBuyCount());
    }

    @Test
    public void deleteEmptiesCartAndEmptyCartShowsEmptyView() throws Exception {
        ShopCartActivity cart = openCart(addToCart(R.id.ll_classify_5, CARD));
        cart.findViewById(R.id.enterEditButton).performClick();
        cart.findViewById(R.id.removeButton).performClick();
        // Remove in edit mode needs a selection; select-all then asks for confirmation in a
        // dialog.
        assertEquals("请先选择要删除的商品", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.checkAllButton).performClick();
        cart.findViewById(R.id.removeButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(0, ((ListView) cart.findViewById(R.id.cartListView)).getAdapter().getCount());
        assertTrue(store().loadProducts(cart.app).isEmpty());
        ShopCartActivity again = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        Shop.until(() -> !again.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, again.findViewById(R.id.primaryStateView).getVisibility());
        // A newly opened empty cart shows the empty state view and a zero total.
        assertEquals("抱歉，未找到相关结果 \n点此重试", Shop.text(again, R.id.state_text));
        assertEquals("总额：￥0", Shop.text(again, R.id.countText));
    }

    @Test
    public void checkoutWhenLoggedOutOpensLogin() throws Exception {
        ShopCartActivity cart = openCart(addToCart(R.id.ll_classify_5, CARD));
        cart.findViewById(R.id.checkoutButton).performClick();
        assertEquals("您还没有登录，请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = Shop.waitForStart(cart, ChoiseLoginActivity.class);
        // The login_type extra tells login which screen asked, as with the other entries into
        // login.
        assertEquals("ShopCartActivity", login.getStringExtra("login_type"));
    }

    @Test
    public void payFromBalanceAssignsCodesAndOpensResultPage() throws Exception {
        leaveShares("50", CARD, 10);
        UserProfile me = fundedUser("13400000001", 15);
        JSONObject period = Shop.period("50", CARD);
        ShopCartActivity cart = openCart(addToCart(R.id.ll_classify_5, CARD));
        PayActivity pay = checkout(cart);
        assertEquals("10个福币", Shop.text(pay, R.id.txt_coupon_total));
        // Balance 15 covers the 10 needed, so the balance box starts checked and 0 is left to pay.
        assertEquals("(您的福币：15.00)", Shop.text(pay, R.id.txt_have_coupon_count));
        assertTrue(((CheckBox) pay.findViewById(R.id.coupon_ckb)).isChecked());
        assertEquals("￥0", Shop.text(pay, R.id.txt_total));
        submit(pay);
        // A successful submit closes the cart behind it and empties the stored goods.
        assertTrue(cart.isFinishing());
        assertTrue(store().loadProducts(cart.app).isEmpty());
        Shop.idle(1000);
        Intent next = Shop.waitForStart(pay, PayResultActivity.class);
        assertTrue(pay.isFinishing());
        // The stored balance becomes 15 − 10 = 5.00 once the app reloads the user.
        Shop.until(() -> "5.00".equals(store().queryUser().getCompany()));
        assertEquals(10, Shop.get("mobile/mobile_othe_api/fetchnos/" + me.getUserId() + "/" + period.getString("id"))
                .getJSONArray("data").length());
        // Buying all 10 remaining shares fills the period, so the server opens the next one.
        assertEquals(period.getInt("qishu") + 1, Shop.period("50", CARD).getInt("qishu"));
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        result.findViewById(R.id.btn_to_join_record).performClick();
        Shop.waitForStart(result, JoinRecordActivity.class);
        result.findViewById(R.id.btn_to_home).performClick();
        Shop.waitForStart(result, MainActivity.class);
    }

    @Test
    public void cartLeftInEditModeComesBackInNormalModeWithTotals() throws Exception {
        Shop.login("13400000007", "pay0007");
        addToCart(R.id.ll_classify_5, CARD);
        ActivityController<ShopCartActivity> screen = Robolectric.buildActivity(ShopCartActivity.class).setup();
        ShopCartActivity cart = screen.get();
        Shop.until(() -> !cart.loadingDialog.isShowing());
        cart.findViewById(R.id.enterEditButton).performClick();
        // to another app and back: the cart reloads in normal mode, totals shown
        screen.pause().stop().restart().start().resume();
        Shop.until(() -> !cart.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.enterEditButton).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.priceText).getVisibility());
        assertEquals("1件商品", Shop.text(cart, R.id.priceText));
        assertEquals(1, checkout(cart).products.size());
    }

    @Test
    public void notEnoughBalanceGoesToBankStandInsThatAnswerUnpaid() throws Exception {
        leaveShares("50", CARD, 10);
        UserProfile me = fundedUser("13400000002", 3);
        PayActivity pay = checkout(openCart(addToCart(R.id.ll_classify_5, CARD)));
        // Balance 3 is below the 10 needed, so the balance box starts unchecked and a payment
        // method is demanded.
        assertFalse(((CheckBox) pay.findViewById(R.id.coupon_ckb)).isChecked());
        pay.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.coupon_layout).performClick();
        // Checking the balance leaves 10 − 3 = 7 to pay, but the balance alone is still refused.
        assertEquals("￥7", Shop.text(pay, R.id.txt_total));
        pay.findViewById(R.id.btn_submit).performClick();
        assertEquals("您的福币不够，请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.heepay_layout).performClick();
        submit(pay);
        Intent heepay = payThrough(pay);
        assertFalse(heepay.getStringExtra("bn").isEmpty());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.jdpay_layout).performClick();
        submit(pay);
        Intent wepay = payThrough(pay);
        // The WePay trade amount is in fen: 7 yuan gives 700.
        assertEquals(700, ((TradeInfo) wepay.getSerializableExtra("tradeInfo")).tradeAmount);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals("3.00", Shop.get("mobile/mobile_user_api/updateuser/" + me.getUserId() + "/" + me.getKey())
                .getJSONObject("data").getString("money"));
        assertEquals(1, store().loadProducts((BaseApplication) pay.getApplication()).size());
    }

    @Test
    public void periodSoldOutMeanwhileIsRefusedAndOfferedForDeletion() throws Exception {
        leaveShares("13", KEYS, 10);
        UserProfile me = fundedUser("13400000003", 20);
        JSONObject period = Shop.period("13", KEYS);
        PayActivity pay = checkout(openCart(addToCart(R.id.ll_classify_2, KEYS)));
        // The period sells out between checkout and submit, so the server refuses the order and
        // names the period's number.
        leaveShares("13", KEYS, 0);
        submit(pay);
        assertEquals(KEYS + "（第" + period.getInt("qishu") + "期）已满员，请购买最新一期", ShadowToast.getTextOfLatestToast());
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        Shop.until(() -> !cart.loadingDialog.isShowing());
        Dialog expired = ShadowDialog.getLatestDialog();
        // On reopening, the cart finds the stale period, offers to delete it, and deletes it when
        // confirmed.
        assertEquals("发现过期商品，是否删除？", ((TextView) expired.findViewById(R.id.txt_message)).getText().toString());
        expired.findViewById(R.id.btn_positive).performClick();
        Shop.idle();
        assertTrue(store().loadProducts(cart.app).isEmpty());
        assertEquals("0件商品", Shop.text(cart, R.id.priceText));
    }

    @Test
    public void changedKeyAsksToLogInAgain() throws Exception {
        UserProfile me = Shop.login("13400000004", "pay0004");
        // A wrong stored key makes the server reject the order, and the app sends the user back to
        // login, naming PayActivity.
        me.setKey("stale");
        store().updateUser(me);
        PayActivity pay = checkout(openCart(addToCart(R.id.ll_classify_5, CARD)));
        pay.findViewById(R.id.heepay_layout).performClick();
        submit(pay);
        assertEquals("检测到您的用户密码已经更改，请重新登录后继续购买", ShadowToast.getTextOfLatestToast());
        Intent login = Shop.waitForStart(pay, ChoiseLoginActivity.class);
        assertEquals("PayActivity", login.getStringExtra("login_type"));
    }

    /** Account details' right button (充值) opens the recharge screen. */
    private static RechargeActivity openRecharge() {
        AccountDetailsActivity details = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        // Recharge is reached only through the account details screen's right title button.
        return Shop.open(details, R.id.btn_title_right, RechargeActivity.class);
    }

    private static void confirm(RechargeActivity recharge) {
        recharge.findViewById(R.id.btn_confirm_recharge).performClick();
        Shop.until(() -> !recharge.loadingDialog.isShowing());
    }

    @Test
    public void rechargeAsksServerAndPaysThroughStandIns() throws Exception {
        UserProfile me = Shop.login("13400000005", "pay0005");
        RechargeActivity recharge = openRecharge();
        TextView hundred = recharge.findViewById(R.id.et_100_recharge);
        Shop.tap(hundred);
        // Tapping a preset amount marks it red as selected; a payment method is still required.
        assertEquals(recharge.getResources().getColor(R.color.red), hundred.getCurrentTextColor());
        recharge.findViewById(R.id.btn_confirm_recharge).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        recharge.findViewById(R.id.radio_heepay_recharge).performClick();
        confirm(recharge);
        Intent heepay = payThrough(recharge);
        assertFalse(heepay.getStringExtra("tid").isEmpty());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        EditText custom = recharge.findViewById(R.id.et_input_recharge);
        Shop.tap(custom);
        custom.setText("30");
        recharge.findViewById(R.id.radio_jd_recharge).performClick();
        confirm(recharge);
        Intent wepay = payThrough(recharge);
        TradeInfo trade = (TradeInfo) wepay.getSerializableExtra("tradeInfo");
        // A custom 30 yuan becomes 3000 fen.
        assertEquals(3000, trade.tradeAmount);
        // the form names no address that would complete the order
        assertEquals("", trade.notifyUrl);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // A cancelled payment leaves the screen open and the server balance at 0.00.
        assertFalse(recharge.isFinishing());
        assertEquals("0.00", Shop.get("mobile/mobile_user_api/updateuser/" + me.getUserId() + "/" + me.getKey())
                .getJSONObject("data").getString("money"));
    }

    @Test
    public void paidRechargeReloadsBalanceAndCloses() throws Exception {
        Shop.login("13400000006", "pay0006");
        RechargeActivity recharge = openRecharge();
        Shop.tap(recharge.findViewById(R.id.et_50_recharge));
        recharge.findViewById(R.id.radio_heepay_recharge).performClick();
        confirm(recharge);
        // The test plays the payment provider: it completes the order on the server, then answers paid ("00").
        Intent heepay = shadowOf(recharge).getNextStartedActivity();
        // Completing the order on the server before answering paid is what credits the 50 the app
        // later reloads.
        assertTrue(Payments.complete(ShopTestRunner.server, heepay.getStringExtra("bn")));
        shadowOf(recharge).receiveResult(heepay, 458753, new Intent().putExtra("result_code", "00"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Shop.until(recharge::isFinishing);
        assertEquals("50.00", store().queryUser().getCompany());
    }
}
