/*
 * Runs the registration screen's steps on the main thread, keyed by message code: 22 after a code
 * is sent, 23 to show a server state as text, 24 to log in after registering, 16 and 17 for
 * success and failure, and 1 to refresh the submit button. VerifyCodeTask sends 22 and 23,
 * RegisterTask sends 24 and 23, and FieldTextWatcher sends 1; the base handler's own handling runs
 * first for every message.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.task.LoginTask;

import org.apache.commons.lang3.StringUtils;

class RegisterHandler extends BaseActivityHandler {

    final RegisterActivity activity;


    RegisterHandler(RegisterActivity registerActivity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = registerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 22:
                activity.showMessage("短信已发送，请查收！");
                // The second step's layout is inflated once, guarded by secondStubPending because
                // a ViewStub can only be inflated a single time, so a later 22 skips inflation but
                // still restarts the countdown.
                if (activity.secondStubPending) {
                    activity.contentStub.setVisibility(View.GONE);
                    activity.secondStub.inflate();
                    activity.titleView = (TextView) activity.findViewById(R.id.second_activity_title_text);
                    activity.codeEdit = (EditText) activity.findViewById(R.id.second_activity_code_edit);
                    activity.resendCodeButton = (Button) activity.findViewById(R.id.second_activity_get_verify_btn);
                    activity.passwordEdit = (EditText) activity.findViewById(R.id.second_activity_password_edit);
                    activity.submitButton = (Button) activity.findViewById(R.id.second_activity_done_btn);
                    activity.secondStubPending = false;
                }
                // Masks the middle of the phone number: "13812345678" becomes "138****5678",
                // keeping the three leading characters and everything from index 7 onward.
                if (StringUtils.isNotEmpty(activity.phone) && activity.phone.length() > 5) {
                    activity.titleView.setText(new StringBuffer().append(activity.phone.substring(0, 3)).append("****")
                            .append(activity.phone.substring(7)).toString());
                } else {
                    activity.titleView.setText("");
                }
                // A 60000 ms timer ticking every 1000 ms gives a 60-second resend lockout.
                activity.codeTimer = new VerifyCountdownTimer(activity, 60000L, 1000L);
                activity.codeTimer.start();
                activity.codeEdit.addTextChangedListener(new FieldTextWatcher(activity, 1));
                activity.passwordEdit.addTextChangedListener(new FieldTextWatcher(activity, 2));
                break;
            case 23:
                activity.showMessage(msg.obj.toString());
                break;
            case 16:
                activity.showMessage("注册成功");
                // After success, the account screen opens, the handler registered under
                // "ChoiseLoginActivity" is sent message 0 if it exists, and this screen closes.
                activity.navigateTo(PersonalAccountActivity.class, null);
                Handler chooseHandler = activity.activityHub.getHandler("ChoiseLoginActivity");
                if (null != chooseHandler) {
                    chooseHandler.sendEmptyMessage(0);
                }
                activity.finish();
                break;
            case 17:
                String message = msg.obj.toString();
                // Empty message text falls back to the default failure notice.
                if (StringUtils.isNotEmpty(message)) {
                    activity.showMessage(message);
                } else {
                    activity.showMessage("注册失败");
                }
                break;

            case 24:
                // Logs in with the phone and password that the activity holds, passing
                // "RegisterActivity" as the caller tag.
                new LoginTask(activity, activity.activityHub, activity.app, "RegisterActivity", activity.phone, activity.password).execute();
                break;
            case 1:
                // Submit is enabled only when both the code and password fields hold text.
                if (activity.codeFilled && activity.passwordFilled) {
                    activity.submitButton.setClickable(true);
                    activity.submitButton.setBackgroundResource(R.drawable.button_normal);
                    activity.submitButton.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    activity.submitButton.setClickable(false);
                    activity.submitButton.setBackgroundResource(R.drawable.button_disabled);
                    activity.submitButton.setTextColor(Color.parseColor("#90FFFFFF"));
                }
                break;
            default:
                break;
        }
    }

}
