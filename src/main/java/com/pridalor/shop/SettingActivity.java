/*
 * Settings screen for the stored user. initGestureDetector loads the user from LocalDataStore,
 * injects the annotated views, registers a SettingMessageHandler in activityHub under the class
 * tag and shows the avatar. The avatar flow goes through activity results: codes 5001 and 5002
 * pass an image URI to cropImage, and the crop returns under 5003. The resulting bitmap is
 * Base64-encoded and sent to MainService with the upload URL and "SettingActivity" as the handler
 * name. Codes 6709 and 9162 send a cropped output the same way. The other rows open the nickname,
 * password and address screens or confirm logout.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.services.MainService;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.BitmapEncoder;
import com.pridalor.yyt.util.CameraHelper;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.crop.CropHelper;
import com.pridalor.yyt.widget.dialog.ConfirmDialogBuilder;
import com.pridalor.yyt.widget.dialog.ListDialogBuilder;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.pridalor.yyt.widget.dialog.TextColor;

public class SettingActivity extends BaseActivity2<Void> {

	/**
	 * Set by ViewInjector.inject in initGestureDetector from the id in this annotation. It is null
	 * until then.
	 */
	@ViewInject(id = R.id.setting_user_image)
	ImageView avatarView;
	@ViewInject(id = R.id.back_title_text)
	private TextView titleView;
	LoadingDialog loadingDialog;
	private Bitmap avatarBitmap;
	/**
	 * Loaded in initGestureDetector and loaded again before the password screen opens.
	 */
	UserProfile user;
	private final String tag = "SettingActivity";
	
	/**
	 * Reads the cropped thumbnail from the "data" extra. If the thumbnail is present, it is
	 * encoded to Base64 text and MainService is started with the upload URL, the text under "code"
	 * and "SettingActivity" under "handler", which is the same tag this activity registers its
	 * handler under.
	 */
	private void uploadAvatar(Intent avatarData) {
		Bundle b = avatarData.getExtras(); // 从data中取出传回的缩略图的数据
		if (b != null) {
			loadingDialog.show();
			avatarBitmap = b.getParcelable("data");

			if (avatarBitmap != null) {
				String bitmapStr = new String(BitmapEncoder.encodeToBase64(avatarBitmap));
				Intent intent = new Intent(this, MainService.class);
				intent.putExtra("url", ApiUrls.uiconImageUrl);
				intent.putExtra("code", bitmapStr);
				intent.putExtra("handler", "SettingActivity");
				startService(intent);
			}
		}
	}
	
	/**
	 * Asks a crop activity for a 1:1 crop scaled to 320 by 320, returned inline through
	 * "return-data". The request uses code 5003, which onActivityResult routes to uploadAvatar.
	 */
	public void cropImage(Uri uri) {
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 下面这个crop = true是设置在开启的Intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 5003);
	}
	
	/**
	 * Logs the exception and returns null instead of throwing when the content resolver can't load
	 * the URI.
	 */
	private Bitmap getBitmapFromUri(Uri uri) {
		try {
			return MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
		} catch (Exception e) {
			UiUtils.logException(e);
			return null;
		}
	}
	
	private void initHandler() {
		handler = new SettingMessageHandler(this, this);
	}

	/**
	 * Queues a UserInfoTask built with this activity through addTextTask.
	 */
	final void pickAvatar() {
		addTextTask(new UserInfoTask(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the tag that initGestureDetector registered.
		activityHub.unregister(tag);
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_setting);
		initGestureDetector();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 5001:
				// Code 5001 reads the shared CameraHelper.photoUri rather than the result intent,
				// and crops only if it is set.
				if (CameraHelper.photoUri != null)
					cropImage(CameraHelper.photoUri);
				break;
			case 5002:
				// Code 5002 takes the image URI from the result intent.
				if (data != null && data.getData() != null)
					cropImage(data.getData());
				break;
			case 5003: // 剪裁完成后上传返回的缩略图
				if (data != null)
					uploadAvatar(data);
				break;
			case 6709:
            if (data != null) {
                // The crop output URI is decoded to a bitmap, encoded, and uploaded through
                // MainService with the same extras as uploadAvatar, but without showing the
                // loading dialog.
                String bitmapStr = new String(BitmapEncoder.encodeToBase64(getBitmapFromUri(CropHelper.getOutput(data))));
                Intent intent = new Intent(this, MainService.class);
                intent.putExtra("url", ApiUrls.uiconImageUrl);
                intent.putExtra("code", bitmapStr);
                intent.putExtra("handler", "SettingActivity");
                startService(intent);
            }
            break;
			case 9162:
            if (data != null) {
                // Code 9162 repeats the 6709 upload steps.
                String bitmapStr = new String(BitmapEncoder.encodeToBase64(getBitmapFromUri(CropHelper.getOutput(data))));
                Intent intent = new Intent(this, MainService.class);
                intent.putExtra("url", ApiUrls.uiconImageUrl);
                intent.putExtra("code", bitmapStr);
                intent.putExtra("handler", "SettingActivity");
                startService(intent);
            }
            break;
		}
	}

	protected void initGestureDetector() {
		overridePendingTransition(R.anim.refresh_slide_right, R.anim.refresh_slide_left);
		loadingDialog = new LoadingDialog(this);
		app = (BaseApplication) getApplication();
		userStore = new LocalDataStore(this);
		// app and userStore are assigned above before this query. The user it returns is read
		// below for the avatar, so it must not be null.
		user = userStore.queryUser();
		initHandler();
		// inject must run before titleView and avatarView are used below, because only the
		// injection sets them.
		ViewInjector.from(this).inject();
		setGestureEnabled(true);
		// initHandler has already run, so the handler stored under tag is not null.
		activityHub.register(tag, handler);
		titleView.setText("设置");

		ImageLoaderHelper.displayImage(this, avatarView, user.getEmail());

	}

	public void doClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.back_title_button:
			finish();
			break;
		case R.id.setting_layout_image:
			// The dialog ignores back presses and outside touches. Each item runs its own listener
			// built with this activity.
			new ListDialogBuilder(this).build().setCancelable(false)
					.setCanceledOnTouchOutside(false)
					.addItem("相机", TextColor.Blue, new SettingDialogFirstListener(this))
					.addItem("我的相册", TextColor.Blue, new SettingDialogSecondListener(this)).show();
			break;
		case R.id.setting_layout_name:
			Bundle b = new Bundle();
			// Passes the user object loaded at startup.
			b.putSerializable("user", user);
			navigateTo(UpdateNicknameActivity.class, b);
			break;
		case R.id.setting_layout_password:
			b = new Bundle();
			// Queries the stored user again so the password screen gets current data rather than
			// the copy loaded at startup.
			user = userStore.queryUser();
			b.putSerializable("user", user);
			navigateTo(UpdatePasswordActivity.class, b);
			break;
		case R.id.setting_layout_address:
			b = new Bundle();
			// Marks the launch with this activity's name under "receive_type".
			b.putString("receive_type", "SettingActivity");
			navigateTo(ReceiveAddressActivity.class, b);
			break;

		case R.id.setting_button_quit:
			// Asks for confirmation first. Only the positive button runs
			// SettingLogoutClickListener.
			new ConfirmDialogBuilder(this).build().setTitle("提示")
					.setMessage("确认退出登录吗？").setPositiveButton("确定", new SettingLogoutClickListener(this))
					.setNegativeButton("取消", new EmptyClickListener2(this)).show();
			break;
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatisticsAgent.onPageStart(tag);
        com.stats.agent.StatisticsAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.stats.agent.StatisticsAgent.onPageEnd(tag);
        com.stats.agent.StatisticsAgent.onPause(this);

    }

    @Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.eexit_slide_left,R.anim.exit_slide_right);
	}
}
