/*
 * Modal loading dialog that plays a frame animation. The constructor builds the view and picks a
 * style, and setLoadingStyle swaps the drawable and caches it in animation. Each window focus
 * change posts an AnimationStarter that starts whatever animation is cached, and show does nothing
 * once the owning Activity is finishing.
 */
package com.pridalor.yyt.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.shop.R;

public class LoadingDialog extends Dialog {
	/**
	 * 标题
	 */
	TextView titleText;

	/**
	 * 界面加载时出现的图片动画1
	 */
	ImageView firstIcon;

	/**
	 * 界面加载时出现的图片动画2
	 */
	ImageView secondIcon;

	/**
	 * 界面加载时出现的DrawableAnimation
	 */
	ImageView loadingIcon;

	/**
	 * 界面加载时播放的动画
	 */
	AnimationDrawable animation;

	/**
	 * 当前依赖的Activity
	 */
	Context context;

	/**
	 * 本view的rootView
	 */
	View rootView;

	/**
	 * 加载视图
	 * 
	 */
	static LoadingDialog instance;

	/**
	 * The context must be an Activity, since show casts it.
	 */
	public LoadingDialog(Context context) {
		super(context, R.style.MyDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A colour value of 0 is fully transparent, leaving only the inflated layout visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setCanceledOnTouchOutside(false);
		this.context = context;
		rootView = getLayoutInflater().inflate(
				R.layout.loading_large_dialog_content, null);
		titleText = (TextView) rootView.findViewById(R.id.title);
		firstIcon = (ImageView) rootView.findViewById(R.id.first_icon);
		secondIcon = (ImageView) rootView.findViewById(R.id.second_icon);
		loadingIcon = (ImageView) rootView.findViewById(R.id.loading_icon);
		// Style 2 is the default; this call must come after loadingIcon is found.
		setLoadingStyle(2);
		setContentView(rootView);
	}

	/**
	 * 根据当前风格setLoadingStyle Icon
	 * 
	 */
	public void setLoadingStyle(int index) {
		switch (index) {
		case 0:
			loadingIcon.setImageResource(R.drawable.anim_loading_data_trumpet);// 小号
			break;
		case 1:
			loadingIcon.setImageResource(R.drawable.anim_loading_data_kettle);// 水壶
			break;
		case 2:
			loadingIcon.setImageResource(R.drawable.anim_loading_data_trumpet_large);// 大号
			break;
		default:
			loadingIcon.setImageResource(R.drawable.anim_loading_data_trumpet);// 小号
			break;
		}
		// The chosen resource must be an animation drawable or this cast throws; index 0 and any
		// unknown index share one drawable.
		animation = (AnimationDrawable) loadingIcon.getDrawable();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Posting defers the start until the icon's queue runs; this happens on every focus
		// change, whether focus is gained or lost.
		loadingIcon.post(new AnimationStarter(this));
	}

	@Override
	public void show() {
		if (!((Activity) context).isFinishing()) {
			super.show();
		} else {
			// Clears the shared static reference instead of showing over a finishing Activity.
			instance = null;
		}
	}
}
