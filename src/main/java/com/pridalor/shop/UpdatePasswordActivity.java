/*
 * Runs the password change flow for the user passed in the intent extra user. onCreate reads that
 * user, then initGestureDetector inflates the content, wires the code field's watcher, takes the
 * phone number from the user's signature, registers uiHandler with activityHub and requests the
 * first code. doClick dispatches the back, resend, next and submit buttons. Each network step
 * checks connectivity first and, when offline, shows a toast and closes an open loading dialog.
 * onDestroy cancels the code timer and unregisters the same activityHub name.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import org.apache.commons.lang3.StringUtils;

/**
 * Password change screen: sends an SMS code to the current user's number, checks the code, then
 * submits a new password. Each network step is a task queued through addTextTask.
 */
public class UpdatePasswordActivity extends BaseActivity2<Void> implements Handler.Callback {

    private final String TAG = "UpdatePasswordActivity";

    ViewStub contentStub;

    ViewStub bottomStub;

    TextView sendTipView;

    TextView hintText;

    private EditText codeEdit;

    Button resendCodeButton;

    Button nextButton;

    Button submitButton;

    EditText passwordEdit;

    EditText confirmEdit;

    /**
     * Read from currentUser7.getSignature in initGestureDetector.
     */
    String phone;

    /**
     * Filled from the code field, trimmed, when next is pressed.
     */
    String code;
    String password;
    private String confirmPassword;
    /**
     * User from the intent extra user. It must be set before initGestureDetector, which reads its
     * signature.
     */
    UserProfile currentUser7;

    VerifyCountDownTimer codeTimer;

    Handler messageHandler;
    String unusedText;
    /**
     * handleMessage enables the submit button only when passwordFilled and confirmFilled are both
     * true.
     */
    boolean passwordFilled = false;
    boolean confirmFilled = false;

    LoadingDialog loadingDialog;

    /**
     * Must run after setContentView and after currentUser7 is set, because it looks up views and
     * reads the user's signature.
     */
    protected void initGestureDetector() {
        loadingDialog = new LoadingDialog(this);

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("修改密码");

        //set content view
        contentStub = (ViewStub) findViewById(R.id.abl_content);
        // ViewStub.inflate replaces the stub with its layout. The bottom stub below is only looked
        // up, never inflated.
        contentStub.inflate();
        bottomStub = (ViewStub) findViewById(R.id.abl_bottom);
        sendTipView = (TextView) findViewById(R.id.tv_send_tip);
        hintText = (TextView) findViewById(R.id.tv_hint);
        nextButton = (Button) findViewById(R.id.btn_next);
        resendCodeButton = (Button) findViewById(R.id.btn_refresh);
        codeEdit = (EditText) findViewById(R.id.et_code);
        codeEdit.addTextChangedListener(new PasswordTextWatcher(this));
        phone = currentUser7.getSignature();

        sendTipView.setText("正在发送验证码，请稍后...");

        messageHandler = new Handler(this);
        // onDestroy unregisters the same key, so the two names must match.
        activityHub.register("UpdatePasswordActivity", uiHandler);
        // The first code is requested as soon as the screen opens, without any tap.
        sendSmsCode();
    }

    /**
     * submitNewPassword, resendSmsCode, checkVerificationCode and sendSmsCode share one shape.
     * When offline they show network_unable and dismiss an open loading dialog. When online they
     * queue their task, built with this activity, through addTextTask.
     */
    private void submitNewPassword() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_unable);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            addTextTask(new UpdatePasswordTask(this));
        }
    }

    /**
     * Queues ReloadUserTask. The resend button in doClick goes through sendSmsCode, not this
     * method.
     */
    final void resendSmsCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_unable);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            addTextTask(new ReloadUserTask(this));
        }
    }

    private void checkVerificationCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_unable);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            addTextTask(new VerifyCodeCheckTask(this));
        }
    }

    private void sendSmsCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_unable);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            addTextTask(new SendVerifyCodeTask(this));
        }
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_btn: {
                finish();
                break;
            }
            case R.id.btn_refresh: {
                sendSmsCode();
                break;
            }
            case R.id.btn_next: {
                // Empty input shows a prompt and sends no request.
                code = codeEdit.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    showMessage("请输入验证码");
                } else {
                    checkVerificationCode();
                }
                break;
            }
            case R.id.btn_submit: {
                password = passwordEdit.getText().toString().trim();
                confirmPassword = confirmEdit.getText().toString().trim();

                // Checks run in order and stop at the first failure: both fields filled, each 6 to
                // 16 characters after trimming, then equal. Example: abc12 in both fields fails
                // the length check.
                if (StringUtils.isEmpty(password)) {
                    showMessage("请输入密码");
                    return;
                } else if (StringUtils.isEmpty(confirmPassword)) {
                    showMessage("请输入确认密码");
                    return;
                } else if (password.length() < 6 || password.length() > 16) {
                    showMessage("密码的长度在6到16位");
                    return;
                } else if (confirmPassword.length() < 6 || confirmPassword.length() > 16) {
                    showMessage("确认密码的长度在6到16位");
                    return;
                } else if (!password.equals(confirmPassword)) {
                    showMessage("两次密码输入不一致");
                    return;
                } else {
                    submitNewPassword();
                }
                break;
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only message 1 is handled. It styles the submit button as solid and clickable when both
        // flags are true, and as dimmed and unclickable otherwise.
        switch (message.what) {
            case 1:
                if (passwordFilled && confirmFilled) {
                    submitButton.setClickable(true);
                    submitButton.setBackgroundResource(R.drawable.bg_button_solid);
                    submitButton.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    submitButton.setClickable(false);
                    submitButton.setBackgroundResource(R.drawable.bg_butto_blue);
                    submitButton.setTextColor(Color.parseColor("#90FFFFFF"));
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back handling, so the right-slide animation applies to the exit.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_password);
        this.currentUser7 = (UserProfile) getIntent().getExtras().getSerializable("user");
        setGestureEnabled(true);
        initGestureDetector();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may never have been created, so it is only cancelled when set.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        activityHub.unregister("UpdatePasswordActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause ends the page and onResume starts it, so the statistics calls stay paired.
        StatisticsAgent.onPageEnd(TAG);
        StatisticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsAgent.onPageStart(TAG);
        StatisticsAgent.onResume(this);
    }
}
