/*
 * Runs on UpdateManager's background thread. It streams the update APK over HTTP into
 * updateApp.apk at the external storage root and reports each chunk's running total to the
 * progress dialog. Success calls onDownloadFinished and failure calls onDownloadFailed; a partial
 * file is deleted.
 */
package com.pridalor.yyt.base;

import android.os.Environment;

import com.pridalor.yyt.util.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadRunnable implements Runnable{
	final UpdateManager updateManager;
	
	DownloadRunnable(UpdateManager updateManager){
		this.updateManager = updateManager;
	}
	@Override
	public void run() {
		int tmp=0;
		int count = 0;
		HttpClient httpClient = new DefaultHttpClient();
		// url for download.
		HttpGet httpGet = new HttpGet(System.getProperty("shop.downloadUrl", "https://www.downloads.example/android/updateApp.apk"));
		HttpResponse httpResponse = null;
		InputStream is = null;
		FileOutputStream fos = null;
		File apkFile = null;
		boolean complete = false;
		try {
			httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			// getContentLength returns -1 when the length is unknown, and the value is cast to int
			// for setMax.
			count = (int) httpEntity.getContentLength();
			updateManager.progressDialog.setMax(count);
			is = httpEntity.getContent();
			if (is != null) {
				apkFile = new File(Environment
						.getExternalStorageDirectory(), "updateApp.apk");
				fos = new FileOutputStream(apkFile);
				byte buf[] = new byte[1024];
				int numread = 0;
				// Reads up to 1024 bytes at a time. Example: reads of 1024, 1024 and 512 set the
				// progress to 1024, 2048 and then 2560.
				while ((numread = is.read(buf)) != -1) {
					fos.write(buf, 0, numread);
					tmp += numread;
					// 更新当前下载量
					updateManager.progressDialog.setProgress(tmp);
				}
			}
			if (fos != null) {
				fos.flush();
				fos.close();
			}
			// complete turns true only after flush and close succeed, so a failure in close still
			// makes finally delete the file.
			complete = true;
			updateManager.onDownloadFinished();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			updateManager.onDownloadFailed();
		} catch (IOException e) {
			e.printStackTrace();
			updateManager.onDownloadFailed();
		} finally {
			// fos is non-null only after apkFile was assigned, so delete never runs on a null
			// file.
			if (fos != null && !complete) {
				try {
					fos.close();
				} catch (IOException e) {
					UiUtils.logException(e);
				}
				apkFile.delete();
			}
			// The input stream is closed on every path, whether the download succeeded or failed.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					UiUtils.logException(e);
				}
			}
		}
	}

}
