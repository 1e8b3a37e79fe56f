/*
 * Applies a newly chosen category on the main thread when message 1 arrives. It sets the header
 * image and title, shows the loading dialog and starts loading the current page, then restyles the
 * category tabs. ProductsClassifyInfoRunnable fills the activity's classify fields and posts this
 * message.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.util.UiUtils;

class ProductsClassifyHandler extends BaseActivityHandler {
	final ProductsClassifyActivity activity;
	
	ProductsClassifyHandler(ProductsClassifyActivity activity, BaseActivity2 baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.topImage.setBackgroundResource(activity.classify.getBackgroundRes());
			activity.titleText.setText(activity.classify.getName());
			// The show is guarded so that a dialog already on screen is not shown a second time.
			if (!activity.loadingDialog9.isShowing()) {
				activity.loadingDialog9.show();
			}
			String url = UiUtils.buildPagedUrl(activity.classify.getCode(), activity.classify.getPicUrl(), activity.page);
			activity.refreshData(url);
			
			// 判断选择哪个分类并且赋相应背景样式
			String category = activity.classify.getCode();
			// A tab whose label equals the category code gets its getHeight background and
			// selected colours; every other tab gets getWidth and normal colours. selectedCategory
			// ends on the last tab, and with a null code no tab is restyled.
			for (int i = 0; i < activity.categoryItems.size(); i++) {
				activity.selectedCategory = activity.categoryItems.get(i);
				if (category != null) {
					if (activity.selectedCategory.getLabel().equals(category)) {
						activity.selectedCategory.getIconView().setBackgroundResource(activity.selectedCategory.getHeight());
						activity.selectedCategory.getTextView().setTextColor(activity.selectedCategory.getSelectedColors());
					} else {
						activity.selectedCategory.getIconView().setBackgroundResource(activity.selectedCategory.getWidth());
						activity.selectedCategory.getTextView().setTextColor(activity.selectedCategory.getNormalColors());
					}
				}
			}
			break;
		}
	}
	
}
