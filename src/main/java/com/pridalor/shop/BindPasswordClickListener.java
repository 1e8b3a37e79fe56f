/*
 * Validates the password form when its button is clicked. Both entries are trimmed and stored on
 * the activity, then checked one after another, and only a pair that passes every check reaches
 * the activity's network step.
 */
package com.pridalor.shop;

import android.view.View;

import org.apache.commons.lang3.StringUtils;

class BindPasswordClickListener implements View.OnClickListener {
    final BindPasswordActivity activity;

    BindPasswordClickListener(BindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means a field holding only spaces counts as empty, and surrounding spaces
        // never count toward the length.
        activity.password = activity.passwordEdit.getText().toString().trim();
        activity.passwordConfirm = activity.confirmEdit.getText().toString()
                .trim();

        if (StringUtils.isEmpty(activity.password)) {
            activity.showMessage("请输入密码");
            return;
        }

        if (StringUtils.isEmpty(activity.passwordConfirm)) {
            activity.showMessage("请输入验证密码");
            return;
        }

        // Length is counted in chars after trimming; 5 or 17 chars stop here, while anything from
        // 6 to 16 passes.
        if (activity.password.length() < 6
                || activity.password.length() > 16) {
            activity.showMessage("密码的长度在6到16位");
            return;
        }

        if (activity.passwordConfirm.length() < 6
                || activity.passwordConfirm.length() > 16) {
            activity.showMessage("确认密码的长度在6到16位");
            return;
        }

        // Each failing check shows its own message and returns, so a click shows at most one
        // message.
        if (!activity.password.equals(activity.passwordConfirm)) {
            activity.showMessage("两次密码输入不一致");
            return;
        }

        activity.checkNetwork();
    }
}
