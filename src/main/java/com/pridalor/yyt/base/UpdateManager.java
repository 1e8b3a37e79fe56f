/*
 * Drives an in-app update. checkUpdate shows a confirm dialog, and the positive button calls
 * startDownload, which opens a progress dialog and runs DownloadRunnable on a new thread. The
 * thread reports back through the handler: success posts InstallApkRunnable and failure sends
 * message 3. Both go through UpdateHandler, so the dialog and the installer are handled on the
 * handler's thread.
 */
package com.pridalor.yyt.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.widget.dialog.ConfirmDialogBuilder;
import com.pridalor.yyt.widget.dialog.ProgressDialogBuilder;

public class UpdateManager {
	private static final String downloadDir = ApiUrls.sdCardPath;
	Context context;
	/**下载Thread*/
	private Thread downloadThread;
	/**
	 * A Handler built with no arguments binds to the looper of the constructing thread, so the
	 * manager must be created on a thread that has one.
	 */
	private Handler handler = new UpdateHandler(this);
	/**
	 * One runnable is shared by every download thread started from this manager.
	 */
	private Runnable downloadRunnable = new DownloadRunnable(this);
	ProgressDialogBuilder progressDialog;

	public UpdateManager(Context context) {
		this.context = context;
	}

	public void checkUpdate() {
		showUpdateDialog();
	}
	private void showUpdateDialog(){
		ConfirmDialogBuilder cdb = new ConfirmDialogBuilder(context);
		cdb.build()
		               .setCanceledOnTouchOutside(false)
				       .setTitle("发现新版本")
				       .setMessage("发现新版本，是否需要进行更新？")
				       .setPositiveButton("立即更新", new UpdateClickListener(this))
				       .setNegativeButton("稍后再说",new CancelUpdateListener(this))
				       .show();
	}
	/**
	 * Each call builds a new progress dialog and starts a new thread; DownloadRunnable reads
	 * progressDialog from this field.
	 */
	final void startDownload(){
		//显示下载进度对话框
		progressDialog = new ProgressDialogBuilder(context);
		progressDialog.build().setTitle("版本更新").show();
		progressDialog.setCanceledOnTouchOutside(false);
		startDownloadThread();
	}
	
	/**
	 * 下载应用Apk程序
	 */
	private void startDownloadThread(){
		downloadThread = new Thread(downloadRunnable);
		downloadThread.start();
	}
	
	/**
	 * 从下载目录安装APK
	 */
	final void installApkFromFile() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The file path is built from ApiUrls.sdCardPath plus the file name.
		intent.setDataAndType(Uri.parse("file://" + downloadDir + File.separator
				+ "updateApp.apk"),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
    /**
     * Called on the download thread; post moves the dialog dismissal and the install onto the
     * handler's thread.
     */
    void onDownloadFinished(){
    	handler.post(new InstallApkRunnable(this));
    }

    /**
     * Called on the download thread; UpdateHandler turns message 3 into a dismissal and a toast.
     */
    void onDownloadFailed(){
    	handler.sendEmptyMessage(3);
    }
	/*
	 * 从SD卡根目录安装下载的Apk
	 */
	void installApk(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The file path matches the one DownloadRunnable writes to at the external storage root.
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"updateApp.apk")), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
