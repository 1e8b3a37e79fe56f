package com.pridalor.yyt.widget.crop;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Reads the result of a crop request.
 */
public class CropHelper {

	/**
	 * The URI of the cropped image, which the crop activity returns under MediaStore.EXTRA_OUTPUT.
	 */
	public static Uri getOutput(Intent result) {
		return (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
	}
}
