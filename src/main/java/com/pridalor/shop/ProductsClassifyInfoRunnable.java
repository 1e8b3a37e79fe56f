/*
 * Copies a category's name, code, picture URL and count into the activity's classify config,
 * creating the config on first use. It then posts message 1 so that ProductsClassifyHandler
 * applies it on the main thread.
 */
package com.pridalor.shop;

import com.pridalor.yyt.entity.AppConfig;

class ProductsClassifyInfoRunnable implements Runnable {
	final ProductsClassifyActivity activity;
	private final String name;
	private final String code;
	private final String picUrl;
	private final int count;
	
	ProductsClassifyInfoRunnable(ProductsClassifyActivity activity, String name, String code, String picUrl, int count) {
		this.activity = activity;
		this.name = name;
		this.code = code;
		this.picUrl = picUrl;
		this.count = count;
	}
	
	@Override
	public void run() {
		if (activity.classify == null) {
			activity.classify = new AppConfig();
		}
		activity.classify.setName(name);
		activity.classify.setCode(code);
		activity.classify.setPicUrl(picUrl);
		// The count is stored as the config's icon resource.
		activity.classify.setIconRes(count);
		activity.uiHandler.sendEmptyMessage(1);
	}
	
}
