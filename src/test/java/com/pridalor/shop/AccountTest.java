/*
 * Drives the app's account flows under Robolectric against the in-process server held by
 * ShopTestRunner.server, starting each flow from the home drawer's personal entry while nobody is
 * stored. The small static helpers are shared by the tests. They open the login choice screen,
 * type into a field and let the looper run, read the locally stored user, and carry registration
 * to its code screen. Results are checked three ways: through the toasts and texts on screen,
 * through which activity gets started next, and through the profile left in LocalDataStore. Codes
 * and accounts come straight from that server. The pdu helper builds a raw SMS so the app's SMS
 * receiver can be exercised.
 */
package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;

import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.UserProfile;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, WeChat sign-in and forgotten password, from the home screen's account entry. */
@RunWith(ShopTestRunner.class)
public class AccountTest {

    /** Home -> "personal" in the drawer with nobody logged in -> the login choice screen. */
    static ChoiseLoginActivity choise() {
        // Only reaches the login choice while no user is stored, so a test that logged in and
        // needs the choice screen again first deletes the stored users, as the WeChat test does.
        return Shop.fromDrawer(R.id.btn_personal, ChoiseLoginActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Runs the looper after setting the text so the assertions that follow, such as whether a
        // button became clickable, see the screen after the text change.
        Shop.idle();
    }

    static UserProfile stored() {
        // A fresh store is opened on each call, so the result reflects what the app wrote last; it
        // is null while nobody is logged in, which the failed-login test relies on.
        return new LocalDataStore(RuntimeEnvironment.getApplication()).queryUser();
    }

    /** Step one of registration: the number, then the code screen once the server sent the SMS. */
    static RegisterActivity registerStepOne(String phone) {
        // RegisterActivity is both steps: the code screen appears inside the same activity, which
        // is why the helper waits for the code field rather than for a new activity.
        RegisterActivity reg = Shop.open(choise(), R.id.choise_account_reg, RegisterActivity.class);
        type(reg, R.id.register_phone_edit, phone);
        reg.findViewById(R.id.register_code_get_button).performClick();
        // Waiting for the code field covers the server round trip that sends the SMS; on a refused
        // phone the field never appears.
        Shop.until(() -> reg.findViewById(R.id.second_activity_code_edit) != null);
        return reg;
    }

    @Test
    public void registerWithSmsCodeLogsInAndOpensMyAccount() throws Exception {
        // Each test uses its own phone number because the server keeps accounts and SMS codes per
        // phone, and lastSmsCode is looked up by that number.
        String phone = "13300001001";
        RegisterActivity reg = registerStepOne(phone);
        Shop.toast("短信已发送，请查收！");
        // The title masks the middle four digits: 13300001001 keeps 133 and 1001, giving
        // 133****1001.
        assertEquals("133****1001", Shop.text(reg, R.id.second_activity_title_text));
        // The resend button counts down and is not clickable meanwhile; it already reads 59 right
        // after the send.
        assertEquals("重新发送59", Shop.text(reg, R.id.second_activity_get_verify_btn));
        assertFalse(reg.findViewById(R.id.second_activity_get_verify_btn).isClickable());
        // the countdown runs out and the code is sent again: only the newest code counts
        Shop.idle(61000);
        assertEquals("获取验证码", Shop.text(reg, R.id.second_activity_get_verify_btn));
        // The first code is kept so the wait below can tell that a second SMS was really issued.
        String first = ShopTestRunner.server.lastSmsCode(phone);
        reg.findViewById(R.id.second_activity_get_verify_btn).performClick();
        Shop.until(() -> !first.equals(ShopTestRunner.server.lastSmsCode(phone)));
        // the SMS with the code fills the code field of the waiting screen
        String code = ShopTestRunner.server.lastSmsCode(phone);
        // Broadcasts an incoming SMS carrying the newest code inside its text; the app's receiver
        // must pick the code out and fill the code field of the waiting screen.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {pdu("10690000", "【商城】您的验证码是" + code + "，请勿告诉他人。")}));
        Shop.until(() -> code.equals(Shop.text(reg, R.id.second_activity_code_edit)));
        type(reg, R.id.second_activity_password_edit, "i6pass1");
        assertTrue(reg.findViewById(R.id.second_activity_done_btn).isClickable());
        reg.findViewById(R.id.second_activity_done_btn).performClick();
        Shop.waitForStart(reg, PersonalAccountActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The stored profile's signature holds the phone and its birthday holds the password, as
        // these assertions check.
        assertEquals(phone, stored().getSignature());
        assertEquals("i6pass1", stored().getBirthday());
    }

    @Test
    public void passwordWithSlashRegistersAndLogsIn() throws Exception {
        String phone = "13300001004";
        RegisterActivity reg = registerStepOne(phone);
        type(reg, R.id.second_activity_code_edit, ShopTestRunner.server.lastSmsCode(phone));
        // The server's login route takes the password as a path segment, as the last call of the
        // WeChat test shows, so a password with a slash is the case checked here.
        type(reg, R.id.second_activity_password_edit, "i6/pass4");
        reg.findViewById(R.id.second_activity_done_btn).performClick();
        // registration logs the new account in with the same password
        Shop.waitForStart(reg, PersonalAccountActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, stored().getSignature());
        assertEquals("i6/pass4", stored().getBirthday());
    }

    @Test
    public void registerRefusesBadInputWrongCodeAndKnownPhone() throws Exception {
        RegisterActivity reg = Shop.open(choise(), R.id.choise_account_reg, RegisterActivity.class);
        reg.findViewById(R.id.register_code_get_button).performClick();
        // Checks run in order: empty phone, then format. 1230000100 has only ten digits, so it is
        // refused before any request.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_phone_edit, "1230000100");
        reg.findViewById(R.id.register_code_get_button).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // The number is registered directly on the server first, so the app's request is refused
        // by the server rather than by local checks.
        Shop.register("13300001002", "i6pass2");
        type(reg, R.id.register_phone_edit, "13300001002");
        reg.findViewById(R.id.register_code_get_button).performClick();
        Shop.toast("该手机号已注册");
        // A refused phone leaves the screen on step one, with no code field.
        assertNull(reg.findViewById(R.id.second_activity_code_edit));

        reg = registerStepOne("13300001003");
        // Step two checks in this order: the code must not be empty, then the password must not be
        // empty, then its length must be 6 to 16. The two-character "i6" fails the last of these.
        reg.findViewById(R.id.second_activity_done_btn).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.second_activity_code_edit, "1234567");
        reg.findViewById(R.id.second_activity_done_btn).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.second_activity_password_edit, "i6");
        reg.findViewById(R.id.second_activity_done_btn).performClick();
        assertEquals("密码的长度在6到16位", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.second_activity_password_edit, "i6pass3");
        reg.findViewById(R.id.second_activity_done_btn).performClick();
        // Only the server rejects the made-up code 1234567, and after that no activity is started.
        Shop.toast("验证码错误");
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void loginWithPhoneAndPasswordStoresUserAndReturnsToAskingScreen() throws Exception {
        String phone = "13300001011";
        Shop.register(phone, "i6pass11");
        ChoiseLoginActivity choise = choise();
        LoginActivity login = Shop.open(choise, R.id.choise_account_login, LoginActivity.class);
        // The login button becomes clickable only once both account and password hold text; either
        // one alone leaves it disabled.
        assertFalse(login.findViewById(R.id.login_button).isClickable());
        type(login, R.id.login_account, phone);
        assertFalse(login.findViewById(R.id.login_button).isClickable());
        type(login, R.id.login_password, "i6pass11");
        assertTrue(login.findViewById(R.id.login_button).isClickable());
        login.findViewById(R.id.login_button).performClick();
        Shop.waitForStart(login, PersonalAccountActivity.class);
        // A successful login finishes the choice screen it came through.
        assertTrue(choise.isFinishing());
        assertEquals(phone, stored().getSignature());

        // opened from another user's page, login returns to that page as it was: the intent goes
        // to the open page (singleTop, clear top), which keeps its user
        ActivityController<PersonalAccountOtherActivity> other = Robolectric.buildActivity(
                PersonalAccountOtherActivity.class, new Intent().putExtra("user_id", stored().getUserId())).setup();
        Shop.until(() -> Shop.text(other.get(), R.id.txt_account_name).length() > 0);
        String name = Shop.text(other.get(), R.id.txt_account_name);
        // The login_type extra names the screen that asked for login, and that choice decides
        // where a successful login returns.
        Intent asked = new Intent(login, LoginActivity.class).putExtra("login_type", "PersonalAccountOtherActivity");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        // The login form is filled from the stored user, so the account and password typed earlier
        // come back.
        assertEquals(phone, Shop.text(again, R.id.login_account));
        assertEquals("i6pass11", Shop.text(again, R.id.login_password));
        again.findViewById(R.id.login_button).performClick();
        Intent back = Shop.waitForStart(again, PersonalAccountOtherActivity.class);
        // Clear-top together with singleTop on the target means the existing page receives the
        // intent; the check also covers ShareMsgActivity's launch mode.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, launchMode(PersonalAccountOtherActivity.class));
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, launchMode(ShareMsgActivity.class));
        // Delivering the returned intent to the open page must not change whose page it shows.
        other.newIntent(back);
        assertEquals(name, Shop.text(other.get(), R.id.txt_account_name));
    }

    static int launchMode(Class<?> cls) {
        try {
            // Reads the launch mode declared for the activity in the manifest through the package
            // manager.
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), cls), 0).launchMode;
        } catch (Exception e) {
            // Any lookup failure is turned into an AssertionError, so the calling test fails
            // instead of having to declare the checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void loginWithWrongPasswordOrUnknownPhoneToastsServerAnswer() throws Exception {
        Shop.register("13300001012", "i6pass12");
        LoginActivity login = Shop.open(choise(), R.id.choise_account_login, LoginActivity.class);
        type(login, R.id.login_account, "13300001012");
        // A wrong password and an unknown phone each show the server's message as a toast; neither
        // one stores a user or starts an activity.
        type(login, R.id.login_password, "wrong12");
        login.findViewById(R.id.login_button).performClick();
        Shop.toast("密码错误");
        type(login, R.id.login_account, "13300001019");
        login.findViewById(R.id.login_button).performClick();
        Shop.toast("用户不存在");
        assertNull(stored());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wechatNewUserBindsPhoneThenSignsInDirectly() throws Exception {
        String phone = "13300001021";
        // Presets the WeChat account for the ShareSDK platform, so the WeChat button signs in
        // without any real authorization.
        ShareSDK.setAccount(Wechat.NAME, "i6-wx-openid-21", "i6-wx-token-21");
        ChoiseLoginActivity choise = choise();
        // A WeChat account not yet bound to a phone goes from the choice screen to phone binding.
        BindPhoneActivity bind = Shop.open(choise, R.id.choise_title_login, BindPhoneActivity.class);
        bind.findViewById(R.id.send_verify_code).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.input_phone, phone);
        bind.findViewById(R.id.send_verify_code).performClick();
        Shop.toast("验证码获取成功");
        // Like registration, a successful send starts the 59 countdown on the button itself.
        assertEquals("重新发送59", Shop.text(bind, R.id.send_verify_code));
        type(bind, R.id.input_code, "1234567");
        bind.findViewById(R.id.verify).performClick();
        // The binding step checks the code with the server before it lets the user set a password.
        Shop.toast("验证码错误");
        type(bind, R.id.input_code, ShopTestRunner.server.lastSmsCode(phone));
        BindPasswordActivity pass = Shop.open(bind, R.id.verify, BindPasswordActivity.class);
        type(pass, R.id.txt_password, "i6pass21");
        // The two password fields must match before anything is sent.
        type(pass, R.id.txt_confirm, "i6pass22");
        pass.findViewById(R.id.btn_submit).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(pass, R.id.txt_confirm, "i6pass21");
        pass.findViewById(R.id.btn_submit).performClick();
        Shop.waitForStart(pass, PersonalAccountActivity.class);
        // Finishing binding closes both the bind screen and the choice screen under it.
        assertTrue(bind.isFinishing());
        assertTrue(choise.isFinishing());
        assertEquals(phone, stored().getSignature());

        // signed in again with the same WeChat account: the bound phone logs in at once
        new LocalDataStore(RuntimeEnvironment.getApplication()).deleteUsers();
        ChoiseLoginActivity second = choise();
        second.findViewById(R.id.choise_title_login).performClick();
        // The second WeChat sign-in skips binding and logs the bound phone in at once.
        Shop.waitForStart(second, PersonalAccountActivity.class);
        assertEquals(phone, stored().getSignature());
        // Confirms on the server that the password chosen while binding now logs the phone in.
        assertEquals("ok", Shop.get("mobile/mobile_user_api/login/" + phone + "/i6pass21").getString("state"));
    }

    @Test
    public void forgottenPasswordResetBySmsCodeLogsInWithNewPassword() throws Exception {
        String phone = "13300001031";
        Shop.register(phone, "i6pass31");
        LoginActivity login = Shop.open(choise(), R.id.choise_account_login, LoginActivity.class);
        ForgetPasswordActivity forget = Shop.open(login, R.id.login_forget_password, ForgetPasswordActivity.class);
        // The send button stays disabled until a phone number is typed.
        assertFalse(forget.findViewById(R.id.forget_password_send_code).isClickable());
        type(forget, R.id.forget_password_phone_input, phone);
        forget.findViewById(R.id.forget_password_send_code).performClick();
        Shop.until(() -> forget.findViewById(R.id.code_input) != null);
        // The title shows the masked phone, as in registration, and the back button carries the
        // countdown.
        assertEquals("133****1031", Shop.text(forget, R.id.send_code_switcher));
        assertEquals("59", Shop.text(forget, R.id.back_button));
        // a wrong code changes nothing
        type(forget, R.id.code_input, "0000000");
        type(forget, R.id.password_input, "i6pass32");
        forget.findViewById(R.id.submit_button).performClick();
        Shop.toast("验证码错误");
        // A rejected code leaves the screen open, and the stored data is unchanged.
        assertFalse(forget.isFinishing());
        type(forget, R.id.code_input, ShopTestRunner.server.lastSmsCode(phone));
        forget.findViewById(R.id.submit_button).performClick();
        // After a reset the forget screen finishes, and the login screen underneath logs in with
        // the new password and opens the personal account.
        Shop.until(forget::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        Shop.waitForStart(login, PersonalAccountActivity.class);
        assertEquals(phone, stored().getSignature());
        assertEquals("i6pass32", stored().getBirthday());
    }

    @Test
    public void forgottenPasswordRefusesEmptyAndUnknownPhone() throws Exception {
        // Opens the reset screen through login, the only way into it that these tests use.
        ForgetPasswordActivity forget = Shop.open(Shop.open(choise(), R.id.choise_account_login, LoginActivity.class),
                R.id.login_forget_password, ForgetPasswordActivity.class);
        forget.findViewById(R.id.forget_password_send_code).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_password_phone_input, "13300001039");
        forget.findViewById(R.id.forget_password_send_code).performClick();
        // Only the server knows the number is unregistered; the screen then stays on the phone
        // step.
        Shop.toast("该手机号未注册");
        assertNull(forget.findViewById(R.id.code_input));
    }

    /** A GSM SMS-DELIVER PDU from the given number, text in UCS-2. */
    static byte[] pdu(String from, String text) {
        // Writes the fields in order: a zero-length service centre, the first octet, the sender
        // address, protocol id and coding scheme, timestamp, user data length and body.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0);
        b.write(0x04);
        // The address length counts digits, not octets: "10690000" gives 8.
        b.write(from.length());
        b.write(0x81);
        // Digits are packed two per octet, low nibble first, and an odd count is padded with F.
        // For "10690000" the first pair "10" gives 0x01 and "69" gives 0x96.
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int k = 0; k < digits.length(); k += 2) {
            b.write(Character.digit(digits.charAt(k + 1), 16) << 4 | Character.digit(digits.charAt(k), 16));
        }
        b.write(0);
        // Coding scheme 0x08 is UCS-2, matching the UTF-16BE body below.
        b.write(0x08);
        byte[] time = {0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00};
        b.write(time, 0, time.length);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The user data length is one octet counting body bytes, so the text must stay within 127
        // UTF-16 units to fit.
        b.write(body.length);
        b.write(body, 0, body.length);
        return b.toByteArray();
    }
}
