/*
 * Runnable that opens the category product page with the category's details in a serializable
 * AppConfig.
 */
package com.pridalor.yyt.base;

import android.os.Bundle;

import com.pridalor.shop.ProductsClassifyActivity;
import com.pridalor.yyt.entity.AppConfig;

class ClassifyLaunchTask implements Runnable{
	final BaseActivity2 activity;
	private final String classifyName;
	private final String classifyId;
	private final String pageSize;
	private final int iconRes;
	ClassifyLaunchTask(BaseActivity2 activity,String classifyName,String classifyId,String pageSize,int iconRes){
		this.activity = activity;
		this.classifyName = classifyName;
		this.classifyId = classifyId;			
		this.pageSize = pageSize;
		this.iconRes = iconRes;
	}
	@Override
	public void run() {
		// The title, category id, page-size string and icon are copied onto a new AppConfig.
		AppConfig ac = new AppConfig();
		ac.setName(classifyName);
		ac.setCode(classifyId);
		ac.setPicUrl(pageSize);
		ac.setIconRes(iconRes);
		Bundle bundle = new Bundle();
		// Stored under the key "classify", which the receiving activity must read back.
		bundle.putSerializable("classify",ac);
		activity.navigateTo(ProductsClassifyActivity.class, bundle);
	}
}
