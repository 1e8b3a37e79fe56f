/*
 * Compresses a Bitmap to JPEG at quality 100 in memory and returns the bytes as Base64 text with
 * the DEFAULT flags. If anything throws, such as a null bitmap, it returns null instead.
 */
package com.pridalor.yyt.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapEncoder {

  public static String encodeToBase64(Bitmap bitmap) {
    String result = null;
    ByteArrayOutputStream baos = null;
    try {
      baos = new ByteArrayOutputStream();
      if (baos != null) {

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        baos.flush();
        baos.close();

        // toByteArray still works after close, because closing a ByteArrayOutputStream has no
        // effect.
        byte[] bitmapByte = baos.toByteArray();
        result = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
