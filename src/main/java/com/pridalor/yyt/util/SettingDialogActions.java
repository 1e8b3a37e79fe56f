package com.pridalor.yyt.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.pridalor.shop.SettingActivity;

import java.io.File;

/**
 * 设置页头像对话框的两个选项：相机、我的相册。结果回到 SettingActivity.onActivityResult 剪裁后上传。
 */
public class SettingDialogActions {

	/**
	 * 相机: the photo goes to a new file under /myimage/ whose Uri is kept in CameraHelper.photoUri
	 * for request code 5001.
	 */
	public static void onFirstItem(SettingActivity activity) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/myimage/");
		dir.mkdirs();
		CameraHelper.photoUri = Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraHelper.photoUri);
		activity.startActivityForResult(intent, 5001);
	}

	/**
	 * 我的相册: the picked image's Uri comes back as the result data under request code 5002.
	 */
	public static void onSecondItem(SettingActivity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 5002);
	}
}
