/*
 * Receives callbacks from the Tencent XG push SDK. The tag, click and register callbacks only log
 * their outcome; unregistering also registers again. onTextMessage does the real work. It first
 * opens the "yyt_store_data" preferences and an editor and keeps both in fields. A message titled
 * "lottery" then starts TimeSyncTask if the network is up, and that task writes its result through
 * the editor. Any other title posts an empty Container of MessageBean on EventBus so the message
 * list refreshes. Because the editor is created before the task is started, the task always finds
 * it set.
 */
package com.pridalor.yyt.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridalor.yyt.bean.MessageBean;
import com.pridalor.yyt.event.Container;
import com.pridalor.yyt.util.Logger;
import com.pridalor.yyt.util.NetworkUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 腾讯信鸽推送接收
 */
public class XGMessageReceiver extends XGPushBaseReceiver {

    private SharedPreferences prefs;
    /**
     * Package-visible so TimeSyncTask can write through it. It is replaced on every text message.
     */
    SharedPreferences.Editor prefsEditor;

    public XGMessageReceiver() {
    }

    @Override
    public void onDeleteTagResult(Context arg0, int arg1, String arg2) {
        // A result code of 0 means the tag named in arg2 was deleted. Any other value is logged as
        // the error code.
        if (arg0 == null) {
            return;
        }
        String text = "";
        if (arg1 == 0) {
            text = "\"" + arg2 + "\"删除成功";
        } else {
            text = "\"" + arg2 + "\"删除失败,错误码：" + arg1;
        }
        Logger.log(getClass().getSimpleName() + "---" + text);
    }

    // 通知被点击的回调，可以在其中增加统计，参数arg为这条通知相关信息
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult arg) {
        if (context == null || arg == null) {
            return;
        }
        String text = "";
        // Action type 0 means the notification was opened and 2 means it was cleared. Any other
        // type leaves the text empty.
        if (arg.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + arg;
        } else if (arg.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + arg;
        }

        Logger.log("message: " + arg.toString());
        // 获取自定义key-value
        String customContent = arg.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true both when "key" is absent and when it is JSON null, so either
                // case skips the read.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Logger.log(getClass().getSimpleName() + "get custom value:"
                            + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // APP自主处理的过程。。。
        Logger.log(getClass().getSimpleName() + "---" + text);
    }

    // 通知被展示
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {

        if (context == null || message == null) {
            return;
        }
        String text = "";
        // An error code of 0 means registration succeeded, and the device token is only logged
        // here.
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
            Logger.log("token: " + token);
            Logger.log(getClass().getSimpleName() + "---" + token + "---" + message.getAccessId());

        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Logger.log(getClass().getSimpleName() + "---" + text);
    }


    @Override
    public void onSetTagResult(Context arg0, int arg1, String arg2) {
        if (arg0 == null) {
            return;
        }
        String text = "";
        // Result code 0 means the tag named in arg2 was set. Any other value is logged as the
        // error code.
        if (arg1 == 0) {
            text = "\"" + arg2 + "\"设置成功";
        } else {
            text = "\"" + arg2 + "\"设置失败,错误码：" + arg1;
        }
        Logger.log(getClass().getSimpleName() + "---" + text);
    }


    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取消息内容
        // app自主处理消息的过程...
        String title = message.getTitle();

        // MODE_PRIVATE keeps the store readable only by this app. TimeSyncTask needs the editor
        // before it runs.
        prefs = context.getSharedPreferences("yyt_store_data", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Putting the constant first makes the check work when the title is null.
        if ("lottery".equals(title)) {
            runLotteryCheck(context, message);
        } else {
            // 其他消息：通知消息列表刷新
            EventBus.getDefault().post(new Container<MessageBean>());
        }
    }

    private void runLotteryCheck(Context context, XGPushTextMessage message) {
        // Without a network the lottery message is dropped and never retried.
        if (NetworkUtils.isNetworkAvailable(context)) {
            new TimeSyncTask(this, message).execute(new Void[0]);
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
            // After a successful unregister, the receiver immediately registers again with the
            // application context.
            XGPushManager.registerPush(context.getApplicationContext());
        } else {
            text = "反注册失败" + errorCode;
        }
        Logger.log(getClass().getSimpleName() + "---" + text);
    }

}
