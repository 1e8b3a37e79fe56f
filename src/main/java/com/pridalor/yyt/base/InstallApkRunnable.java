/*
 * Posted to UpdateManager's handler after a successful download; it closes the progress dialog and
 * then starts the installer.
 */
package com.pridalor.yyt.base;

class InstallApkRunnable implements Runnable {

	final UpdateManager updateManager;

	InstallApkRunnable(UpdateManager updateManager){
		this.updateManager = updateManager;
	}

	@Override
	public void run() {
		updateManager.progressDialog.dismiss();
		updateManager.installApk();
	}

}
