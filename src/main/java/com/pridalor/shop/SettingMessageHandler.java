/*
 * Drives the avatar upload on the settings screen. Message 29 carries the picked image path: it
 * shows the loading dialog, stores the image URL on the user and starts MainService with the
 * upload URL and the path. Messages 31, 30 and 32 report the outcome, and each of them dismisses
 * the dialog and shows a message.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.os.Message;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.services.MainService;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class SettingMessageHandler extends BaseActivityHandler {
	final SettingActivity activity;

    SettingMessageHandler(SettingActivity activity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
    	// Any other message value falls through the switch with no effect.
    	switch (msg.what) {
        case 31:
            // avatar upload succeeded
            UiUtils.dismissDialog(activity.loadingDialog);
            activity.showMessage("上传头像成功");
            activity.pickAvatar();
            break;
        case 30:
            UiUtils.dismissDialog(activity.loadingDialog);
            activity.showMessage("上传头像失败");
            break;
        case 32:
            UiUtils.dismissDialog(activity.loadingDialog);
            activity.showMessage("上传头像失败");
            break;
        case 29:
            // image file is ready, hand it over to the service for uploading
            UiUtils.showDialog(activity.loadingDialog);
            // msg.obj must be non-null here, since toString is called on it. Its text is used both
            // as the service's "img" extra and as the input to buildImageUrl.
            String image = msg.obj.toString();
            // The avatar URL is kept in the user's email field, which is the same field
            // UserInfoTask reads to display the avatar.
            activity.user.setEmail(UiUtils.buildImageUrl(image));
            Intent intent = new Intent(activity, MainService.class);
            intent.putExtra("url", ApiUrls.uploadUiconUrl);
            intent.putExtra("img", image);
            activity.startService(intent);
            break;
    	}
    }
}
