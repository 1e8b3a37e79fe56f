/*
 * Handles registration by phone number. onCreate sets the layout and calls initGestureDetector,
 * which inflates the content stub, attaches a text watcher to the phone field, creates a
 * RegisterHandler and registers it in activityHub under the class tag. Clicks arrive in doClick,
 * which checks the input and, if the network is up, queues a VerifyCodeTask or a RegisterTask
 * through addTextTask. Results are handled by the handler kept under tag. onDestroy cancels the
 * countdown timer and unregisters that same tag, so the register and unregister calls must keep
 * using one tag value.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import org.apache.commons.lang3.StringUtils;

public class RegisterActivity extends BaseActivity2<Void>{
    /**
     * doClick stores phone after trimming and before validating it, so phone holds the last value
     * typed even when a message is shown instead of a request.
     */
    String phone, password, inviteCode;
    private String verifyCode;
    /**
     * codeTimer can be null, and onDestroy checks for that before cancelling it.
     */
    VerifyCountdownTimer codeTimer;
    ViewStub contentStub;
    Button sendCodeButton, resendCodeButton, submitButton;
    EditText codeEdit, passwordEdit;
    LoadingDialog loadingDialog;
    boolean codeFilled = false, passwordFilled = false, secondStubPending = true;
    TextView titleView;
    private final String tag = "RegisterActivity";

    /**
     * With no network this shows the service-exception toast and queues nothing. Otherwise it
     * hands a RegisterTask built from the three values to addTextTask.
     */
    private void registerUser(String phone, String password, String inviteCode) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.service_exception);
            return;
        }
        addTextTask(new RegisterTask(this, phone, password, inviteCode));
    }

    private void initHandler() {
        handler = new RegisterHandler(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        // Uses the same tag that initGestureDetector registers with, so the registry stops
        // delivering to this activity's handler after destroy.
        activityHub.unregister(tag);
    }

    /**
     * Unlike registerUser, the offline branch also dismisses the loading dialog if it is showing,
     * so the dialog is not left on screen when no request will run. The online branch queues a
     * VerifyCodeTask that receives only the activity.
     */
    private void sendCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            showToast(R.string.service_exception);
            return;
        }
        addTextTask(new VerifyCodeTask(this));
    }

    ViewStub secondStub;
    private EditText phoneEdit;

    /**
     * This does one-time setup. The content stub is inflated here, but secondStub is only looked
     * up and is not inflated.
     */
    protected void initGestureDetector() {
        ((TextView) findViewById(R.id.back_title_text)).setText("手机注册");
        loadingDialog = new LoadingDialog(this);
        contentStub = (ViewStub) findViewById(R.id.register_content_stub);
        // The stub is inflated before the code button and phone field are looked up, so any views
        // its layout supplies are already in the hierarchy.
        contentStub.inflate();
        secondStub = (ViewStub) findViewById(R.id.register_second_stub);
        sendCodeButton = (Button) findViewById(R.id.register_code_get_button);
        phoneEdit = (EditText) findViewById(R.id.register_phone_edit);
        phoneEdit.addTextChangedListener(new ButtonStateTextWatcher(this));
        sendCodeButton.setClickable(true);
        // The handler must exist before register passes it to the handler registry.
        initHandler();
        
        setGestureEnabled(true);
        activityHub.register(tag, handler);
    }

    /**
     * Dispatches on the id of the clicked view. An id with no case does nothing.
     */
    public void doClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.register_code_get_button:
                phone = phoneEdit.getText().toString().trim();
                // The checks run in order: empty first, then UiUtils.isValidPhone. For example, "
                // " trims to empty and gets the empty-number message, while a non-empty number in
                // the wrong format gets the format message.
                if (StringUtils.isEmpty(phone)){
                    showMessage("手机号不能为空");
                } else if(!UiUtils.isValidPhone(phone)) {
                    showMessage("手机号格式不正确");
                } else {
                    sendCode();
                    // The keyboard is hidden only after a valid number has started the code
                    // request.
                    UiUtils.hideKeyboard(this, v);
                }
                break;
            case R.id.second_activity_get_verify_btn:
                // The resend button calls sendCode again without checking the phone field.
                sendCode();
                break;
            case R.id.second_activity_done_btn:
                verifyCode = codeEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();

                if (StringUtils.isEmpty(verifyCode)) {
                    showMessage("验证码不能为空");
                } else if (StringUtils.isEmpty(password)) {
                    showMessage("密码不能为空");
                } else if (password.length() < 6 || password.length() > 16) {
                    showMessage("密码的长度在6到16位");
                } else if (!StringUtils.isEmpty(inviteCode)) {
                    registerUser(verifyCode, password, inviteCode);
                }
                break;
            case R.id.back_title_button:
                finish();
                break;
            case R.id.register_agreement_button:
                // Opens the shared web view, passing a title extra and ApiUrls.helpUrl as the page
                // to load.
                startActivity(new Intent(this, MainWebViewActivity.class)
                        .putExtra("web_title", "服务协议").putExtra("web_url", ApiUrls.helpUrl));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_register);
        // This must come after setContentView, because every findViewById it makes depends on
        // activity_register being the content view.
        initGestureDetector();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported under the same tag that onResume uses for page start, so the
        // statistics agent can pair the two.
        com.stats.agent.StatisticsAgent.onPageEnd(tag);
        com.stats.agent.StatisticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatisticsAgent.onPageStart(tag);
        com.stats.agent.StatisticsAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super.onBackPressed has finished the activity, so it
        // replaces the exit animation.
        overridePendingTransition(R.anim.eexit_slide_left,R.anim.exit_slide_right);
    }
}
