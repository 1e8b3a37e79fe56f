/*
 * Robolectric tests drive the Settings screen, the more page and the delivery-address screens
 * through real clicks, dialogs and activity results, then check toasts, views, the local user
 * store and the test server's answers. Most tests log in with a phone number no other test uses,
 * so each starts from its own user on the shared server. Static helpers build the common paths:
 * settings opens Settings from the account page, passwordScreen waits for the code sent on
 * opening, addressList waits for a given row count, and picker opens the three-wheel area dialog.
 * Asynchronous results are awaited through Shop.until conditions rather than fixed delays.
 */
package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.services.MainService;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.CameraHelper;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.wheel.WheelView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (avatar, nickname, password, log out), the more page, and delivery addresses. */
@RunWith(ShopTestRunner.class)
public class SettingsTest {

    /**
     * Builds a fresh LocalDataStore on each call; tests read the user back through it after the
     * app has acted, for example after a rename or logout.
     */
    private static LocalDataStore store() {
        return new LocalDataStore(RuntimeEnvironment.getApplication());
    }

    /** Logs in and opens Settings from the account page. */
    static SettingActivity settings(String phone) {
        // The password is "pw" plus the phone's characters from index 7 on, so 13600000004 logs in
        // with pw0004, matching the direct logins below such as pw0007 for 13600000007.
        Shop.login(phone, "pw" + phone.substring(7));
        // The account page is built with an explicit intent and fully set up, so its settings row
        // exists before it is clicked.
        Activity account = Robolectric.buildActivity(PersonalAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalAccountActivity.class)).setup().get();
        return Shop.open(account, R.id.layout_settings, SettingActivity.class);
    }

    /** Clicks the view showing the text in the latest dialog. */
    static void clickInDialog(String text) {
        // Searches the latest dialog's whole decor view for an exact text match; if nothing
        // matches, find returns null and the click throws a NullPointerException.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** The view showing the text, or null. */
    static View find(View v, String text) {
        // Buttons and check boxes extend TextView, so dialog buttons match here too; the
        // comparison is exact, with no trimming.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        View found = null;
        // Depth-first over children in order: the loop stops at the first match, so the earliest
        // view in tree order wins, and a leaf that is not a ViewGroup skips the loop and yields
        // null.
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    /** Runs the services the app starts, as the system would, until the toast shows. */
    static void runServicesUntilToast(String toast) {
        // Controllers are kept so each service created during the wait can be destroyed
        // afterwards.
        List<ServiceController<MainService>> started = new ArrayList<>();
        Shop.until(() -> {
            // getNextStartedService removes one queued start intent per pass, so each intent is
            // started only once; null means none is pending.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                // Every start intent is treated as MainService's, which is created and given
                // startCommand with flags 0 and start id 1.
                started.add(Robolectric.buildService(MainService.class, service).create().startCommand(0, 1));
            }
            // The wait ends only when the latest toast equals the text exactly; an earlier toast
            // no longer counts once a newer one replaces it.
            return toast.equals(ShadowToast.getTextOfLatestToast());
        });
        started.forEach(s -> s.destroy());
    }

    @Test
    public void avatarFromAlbumIsCroppedUploadedAndShown() throws Exception {
        SettingActivity setting = settings("13600000001");
        UserProfile user = store().queryUser();
        // The password screen, opened and closed before, leaves Settings' handler registered.
        setting.findViewById(R.id.setting_layout_password).performClick();
        // Setup followed by destroy runs the password screen's whole life once, so the avatar flow
        // below must still succeed afterwards.
        Robolectric.buildActivity(UpdatePasswordActivity.class,
                Shop.waitForStart(setting, UpdatePasswordActivity.class)).setup().destroy();
        setting.findViewById(R.id.setting_layout_image).performClick();
        // Choosing the album entry must start a pick activity for result, which is checked next.
        clickInDialog("我的相册");
        IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning RESULT_OK with the picked URI as data is what makes Settings ask for a crop of
        // that same URI.
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        // The crop result carries a 32 by 32 ARGB_8888 bitmap in the "data" extra, which is what
        // Settings then uploads.
        Bitmap cropped = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        shadowOf(setting).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload success toast appears only while the services the app started are run by hand
        // here.
        runServicesUntilToast("上传头像成功");
        // The server's user record is fetched with the id and key read before the upload; its
        // data.img names the uploaded file.
        JSONObject server = Shop.get("mobile/mobile_user_api/updateuser/" + user.getUserId() + "/" + user.getKey());
        String img = server.getJSONObject("data").getString("img");
        // The local value must not already end with that file name, so the equality awaited next
        // proves the store was updated.
        assertFalse(user.getEmail().endsWith("/" + img));
        // The stored user's getEmail value must become baseUrl plus statics/uploads/ plus img; it
        // is polled because the store may be written after the toast.
        Shop.until(() -> store().queryUser().getEmail().equals(ApiUrls.baseUrl + "statics/uploads/" + img));
    }

    @Test
    public void cameraPhotoGoesToCrop() {
        SettingActivity setting = settings("13600000002");
        setting.findViewById(R.id.setting_layout_image).performClick();
        clickInDialog("相机");
        IntentForResult shot = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture result carries no data intent; the crop that follows must still target
        // CameraHelper.photoUri.
        shadowOf(setting).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(CameraHelper.photoUri, shadowOf(setting).getNextStartedActivityForResult().intent.getData());
    }

    @Test
    public void nicknameIsChangedOnTheServerAndStored() throws Exception {
        SettingActivity setting = settings("13600000003");
        UpdateNicknameActivity rename = Shop.open(setting, R.id.setting_layout_name, UpdateNicknameActivity.class);
        EditText input = (EditText) rename.findViewById(R.id.nicknameInput);
        // Saving before typing compares the unchanged field with the current nickname and is
        // refused with a toast.
        rename.findViewById(R.id.titleRightButton).performClick();
        assertEquals("与原昵称相同", ShadowToast.getTextOfLatestToast());
        // The padding spaces check trimming: both the local store and the server must end up with
        // the value without them.
        input.setText("  新昵称0003 ");
        rename.findViewById(R.id.titleRightButton).performClick();
        Shop.until(rename::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        // The saved nickname is read back through the local user's getMobile value.
        assertEquals("新昵称0003", store().queryUser().getMobile());
        UserProfile user = store().queryUser();
        // The same trimmed name must appear as data.username in the server's user record.
        assertEquals("新昵称0003", Shop.get("mobile/mobile_user_api/updateuser/" + user.getUserId() + "/"
                + user.getKey()).getJSONObject("data").getString("username"));
    }

    /** Opens the password screen from Settings and waits for the code it sends on opening. */
    static UpdatePasswordActivity passwordScreen(String phone) {
        SettingActivity setting = settings(phone);
        UpdatePasswordActivity pwd = Shop.open(setting, R.id.setting_layout_password, UpdatePasswordActivity.class);
        // The screen sends a code as soon as it opens; waiting for the sent tip ensures the server
        // has issued a code before lastSmsCode reads it.
        Shop.until(() -> "已发送验证码到手机号码".equals(pwd.sendTipView.getText().toString()));
        return pwd;
    }

    @Test
    public void passwordIsChangedWithTheSmsCode() throws Exception {
        UpdatePasswordActivity pwd = passwordScreen("13600000004");
        // The hint masks the middle four digits, so 13600000004 shows as 136****0004.
        assertEquals("136****0004", pwd.hintText.getText().toString());
        assertTrue(pwd.resendCodeButton.getText().toString().startsWith("重新发送"));
        // Right after sending, the resend button shows a countdown label and cannot be clicked.
        assertFalse(pwd.resendCodeButton.isClickable());
        String code = ShopTestRunner.server.lastSmsCode("13600000004");
        // A faked incoming SMS broadcast carries the code in its text; the screen must read it and
        // fill the code field itself, as awaited next.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {AccountTest.pdu("10690000", "您的验证码是" + code)}));
        Shop.until(() -> code.equals(((EditText) pwd.findViewById(R.id.et_code)).getText().toString()));
        pwd.findViewById(R.id.btn_next).performClick();
        // The submit button exists only after the code step succeeds, so its appearance marks the
        // second step.
        Shop.until(() -> pwd.findViewById(R.id.btn_submit) != null);
        pwd.passwordEdit.setText("newpass4");
        // With one field filled, submit must be unclickable; once both have text it becomes
        // clickable even though they differ.
        Shop.until(() -> !pwd.submitButton.isClickable());
        pwd.confirmEdit.setText("newpass5");
        Shop.until(pwd.submitButton::isClickable);
        pwd.submitButton.performClick();
        // Mismatched entries are caught on submit with a toast rather than by the button state.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        pwd.confirmEdit.setText("newpass4");
        pwd.submitButton.performClick();
        Shop.until(pwd::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in on the server with the new password must succeed.
        assertEquals("ok", Shop.get("mobile/mobile_user_api/login/13600000004/newpass4").getString("state"));
        UserProfile user = store().queryUser();
        // The id and key kept in the store must still be accepted after the change.
        assertEquals("ok", Shop.get("mobile/mobile_user_api/updateuser/" + user.getUserId() + "/" + user.getKey())
                .getString("state"));
    }

    @Test
    public void wrongSmsCodeShowsTheServersAnswer() {
        UpdatePasswordActivity pwd = passwordScreen("13600000005");
        // The typed code is chosen to differ from the real one: 000000, or 111111 when 000000 is
        // the issued code.
        String right = ShopTestRunner.server.lastSmsCode("13600000005");
        ((EditText) pwd.findViewById(R.id.et_code)).setText(right.equals("000000") ? "111111" : "000000");
        pwd.findViewById(R.id.btn_next).performClick();
        Shop.toast("验证码错误");
        // No submit button means the screen stayed on the code step.
        assertNull(pwd.findViewById(R.id.btn_submit));
    }

    @Test
    public void logoutAfterConfirmingClearsTheUser() {
        SettingActivity setting = settings("13600000006");
        setting.findViewById(R.id.setting_button_quit).performClick();
        clickInDialog("确定");
        // After confirming, Settings finishes at once and the stored user is gone, both checked
        // with no wait.
        assertTrue(setting.isFinishing());
        assertNull(store().queryUser());
        boolean unregistered = false;
        // Any broadcast sent so far with type "unregister" counts; order and other broadcasts are
        // ignored.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            unregistered |= "unregister".equals(i.getStringExtra("type"));
        }
        assertTrue(unregistered);
    }

    /** Opens the more page from the home screen's drawer. */
    static OthersActivity more() {
        return Shop.fromDrawer(R.id.rl_item_left_others_main, OthersActivity.class);
    }

    @Test
    public void morePageShowsLoginStateAndChecksForUpdates() {
        OthersActivity others = more();
        assertEquals(View.VISIBLE, others.findViewById(R.id.btn_login).getVisibility());
        Shop.login("13600000007", "pw0007");
        // The page is opened again after logging in and must then hide the login button and show
        // the stored user's getMobile value as the account.
        others = more();
        assertEquals(View.GONE, others.findViewById(R.id.btn_login).getVisibility());
        assertEquals(store().queryUser().getMobile(), Shop.text(others, R.id.text_account));
        // Copied into an effectively final local so the lambda below can use it, since others was
        // reassigned.
        OthersActivity page = others;
        page.findViewById(R.id.others_update_button).performClick();
        // A dialog's context may be a wrapper, so its base context is compared with the page to
        // skip dialogs from other screens; the wait also needs the new-version question text.
        Shop.until(() -> ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == page
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本，是否需要进行更新？") != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void morePageOpensHelpAboutAndMarket() throws Exception {
        OthersActivity others = more();
        MainWebViewActivity help = Shop.open(others, R.id.others_help_button, MainWebViewActivity.class);
        // Help opens the web view at aboutUrl, and that URL's text fetched directly must contain
        // the about-us heading.
        assertEquals(ApiUrls.aboutUrl, shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(UiUtils.httpGetText(ApiUrls.aboutUrl).contains("关于我们"));
        Shop.open(others, R.id.others_comment_button_1, AboutUsActivity.class);
        others.findViewById(R.id.others_comment_button).performClick();
        // With no app resolving the market intent, rating shows a toast instead of starting an
        // activity.
        assertEquals("检测到您的手机没有应用市场，无法评分", ShadowToast.getTextOfLatestToast());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pridalor.shop"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "market.app";
        store.activityInfo.name = "market.app.Details";
        shadowOf(others.getPackageManager()).addResolveInfoForIntent(market, store);
        others.findViewById(R.id.others_comment_button).performClick();
        assertEquals(market.getData(), shadowOf(others).getNextStartedActivity().getData());
    }

    @Test
    public void morePageShowsAndClearsTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        // 2048 zero bytes in the cache directory make the size label non-zero; only its KB unit is
        // checked, not the number.
        Files.write(cached.toPath(), new byte[2048]);
        OthersActivity others = more();
        TextView size = (TextView) others.findViewById(R.id.others_cache_size_text);
        assertTrue(size.getText().toString().endsWith("KB"));
        // Deleting the file and resetting the label to 0B must both happen within the click, since
        // neither is awaited.
        others.findViewById(R.id.others_cache_size_layout).performClick();
        assertFalse(cached.exists());
        assertEquals("0B", size.getText().toString());
    }

    /** The address list opened from Settings, once it shows the given number of rows. */
    static ActivityController<ReceiveAddressActivity> addressList(SettingActivity setting, int rows) {
        setting.findViewById(R.id.setting_layout_address).performClick();
        // The list is built from the intent Settings started, then polled until its adapter
        // reports exactly rows items.
        ActivityController<ReceiveAddressActivity> list = Robolectric.buildActivity(ReceiveAddressActivity.class,
                Shop.waitForStart(setting, ReceiveAddressActivity.class)).setup();
        ListView view = (ListView) list.get().findViewById(R.id.lv_receive_address);
        Shop.until(() -> view.getAdapter().getCount() == rows);
        return list;
    }

    static View row(Activity list, int position) {
        return Shop.row(list.findViewById(R.id.lv_receive_address), position);
    }

    @Test
    public void addressListFromSettingsDeletesButKeepsTheDefault() {
        SettingActivity setting = settings("13600000008");
        UserProfile user = store().queryUser();
        // The first address gets default flag 1 and the second 0, so only row 0 carries the
        // default mark.
        Shop.addAddress(user, "张三", "张三路1号", 1);
        Shop.addAddress(user, "李四", "李四路1号", 0);
        ReceiveAddressActivity list = addressList(setting, 2).get();
        View first = row(list, 0);
        assertEquals("张三", Shop.text(first, R.id.tv_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.mark).getVisibility());
        // The row joins province, city, district and street with single spaces.
        assertEquals("浙江省 杭州市 西湖区 张三路1号", Shop.text(first, R.id.tv_address));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.mark).getVisibility());
        ListView view = (ListView) list.findViewById(R.id.lv_receive_address);
        // Opened from Settings, tapping a row does not pick it and the list stays open, unlike the
        // order flow below.
        view.performItemClick(first, 0, 0);
        assertFalse(list.isFinishing());
        // The default row refuses deletion with a toast instead of a confirm dialog.
        first.findViewById(R.id.delete_address).performClick();
        assertEquals("默认地址不能删除", ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.delete_address).performClick();
        clickInDialog("确定");
        // Deleting the other row after confirmation is asynchronous, so the success toast and the
        // shrunk count are awaited together.
        Shop.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && view.getAdapter().getCount() == 1);
        assertEquals("张三", Shop.text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void addressPickedForAnOrderIsReturned() {
        Shop.login("13600000009", "pw0009");
        Shop.addAddress(store().queryUser(), "王五", "王五路1号", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveAddressActivity.class);
        // receive_type OrderProgressActivity puts the list in picking mode: rows show a choose box
        // and a tap returns the address.
        intent.putExtra("receive_type", "OrderProgressActivity");
        ReceiveAddressActivity list = Robolectric.buildActivity(ReceiveAddressActivity.class, intent).setup().get();
        ListView view = (ListView) list.findViewById(R.id.lv_receive_address);
        Shop.until(() -> view.getAdapter().getCount() == 1);
        View first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.choose_address_box).getVisibility());
        view.performItemClick(first, 0, 0);
        assertTrue(list.isFinishing());
        // The picked list returns result code 1000 with the chosen Address serialized under
        // "address".
        assertEquals(1000, shadowOf(list).getResultCode());
        assertEquals("王五", ((Address) shadowOf(list).getResultIntent().getSerializableExtra("address")).getName());
    }

    /** Opens the area picker of the add-address screen and returns its three wheels. */
    static WheelView[] picker(AddReceiveAddressActivity add) {
        // Tapping the area field shows the picker dialog, taken as the latest dialog; its wheels
        // are returned as province, city and district in that order.
        add.findViewById(R.id.addr_text).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        return new WheelView[] { (WheelView) d.findViewById(R.id.cascade_wheel_province),
                (WheelView) d.findViewById(R.id.cascade_wheel_city), (WheelView) d.findViewById(R.id.cascade_wheel_district) };
    }

    @Test
    public void pickerCascadesFromProvinceToDistrict() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddReceiveAddressActivity.class);
        intent.putExtra("receive_type", "OrderProgressActivity");
        AddReceiveAddressActivity add = Robolectric.buildActivity(AddReceiveAddressActivity.class, intent).setup().get();
        TextView area = (TextView) add.findViewById(R.id.txt_area);
        WheelView[] wheels = picker(add);
        // Moving only the province wheel to index 1 confirms as 上海市 上海市 黄浦区, so the city and
        // district fall back to their first entries.
        wheels[0].setCurrentItem(1);
        clickInDialog("确定");
        assertEquals("上海市 上海市 黄浦区", area.getText().toString());
        wheels = picker(add);
        // A fresh picker is used, and the wheels are set top-down because a province change
        // refills the wheels below it.
        wheels[0].setCurrentItem(2);
        wheels[1].setCurrentItem(1);
        wheels[2].setCurrentItem(1);
        clickInDialog("确定");
        assertEquals("广东省 深圳市 南山区", area.getText().toString());
    }

    @Test
    public void addAddressChecksItsFieldsAndSavesADefault() {
        SettingActivity setting = settings("13600000010");
        Shop.addAddress(store().queryUser(), "孙七", "孙七路1号", 1);
        ActivityController<ReceiveAddressActivity> list = addressList(setting, 1);
        AddReceiveAddressActivity add = Shop.open(list.get(), R.id.btn_title_right, AddReceiveAddressActivity.class);
        View save = add.findViewById(R.id.btn_title_right);
        // Each save attempt stops at the first empty field, so the toasts come in form order:
        // name, phone, area, detailed address.
        save.performClick();
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.txt_name)).setText("赵六");
        save.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.txt_cell)).setText("13600000010");
        save.performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // Confirming the picker without turning a wheel takes the first entries, which gives the
        // 北京市 北京市 东城区 address checked below.
        picker(add);
        clickInDialog("确定");
        save.performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.txt_address)).setText("长安街1号");
        ((CheckBox) add.findViewById(R.id.txt_default)).setChecked(true);
        save.performClick();
        Shop.until(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list makes it load again, so the new address can show as a
        // second row.
        list.pause().resume();
        ListView view = (ListView) list.get().findViewById(R.id.lv_receive_address);
        Shop.until(() -> view.getAdapter().getCount() == 2);
        View added = row(list.get(), 1);
        assertEquals("北京市 北京市 东城区 长安街1号", Shop.text(added, R.id.tv_address));
        // The new default takes the mark and the older default loses it, so only one row is
        // marked.
        assertEquals(View.VISIBLE, added.findViewById(R.id.mark).getVisibility());
        assertEquals(View.GONE, row(list.get(), 0).findViewById(R.id.mark).getVisibility());
    }
}
