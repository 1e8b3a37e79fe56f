package com.pridalor.yyt.util;

import android.net.Uri;

/**
 * 相机拍照输出地址，拍照返回后用于剪裁
 */
public class CameraHelper {
	public static Uri photoUri;
}
