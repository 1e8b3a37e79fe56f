/*
 * A chained builder for a centered dialog with a progress bar and an optional title. build()
 * inflates the layout, hides the title and creates the Dialog, and it must run before setMax,
 * setTitle, setProgress or setCanceledOnTouchOutside, because they use the views and dialog it
 * creates. show() calls updateTitle to reveal the title, or a default one, before showing. The
 * caller keeps the builder and calls setProgress and dismiss on it while work proceeds.
 */
package com.pridalor.yyt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridalor.shop.R;

public class ProgressDialogBuilder {

	private TextView titleView;
	private ProgressBar progressBar;

	private LinearLayout root;
	private boolean hasTitle = false;
	private boolean hasMessage = false;

	private Display display;
	private Context context;
	private Dialog dialog;

	public ProgressDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Nothing in this class sets hasMessage to true, so whenever setTitle was not called, the
	 * default title is shown.
	 */
	private void updateTitle() {
		if (!hasTitle && !hasMessage) {
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}

		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}
	}

	public ProgressDialogBuilder build() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_progress, null);

		root = (LinearLayout) view.findViewById(R.id.progress_root);

		titleView = (TextView) view.findViewById(R.id.txt_progress_title);
		titleView.setVisibility(View.GONE);
		progressBar = (ProgressBar) view.findViewById(R.id.prgress_bar);

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle1);
		dialog.setContentView(view);
		// The root is 85% of the screen width; for example, 720 px gives 612 px.
		root.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
				LayoutParams.WRAP_CONTENT));

		return this;
	}

	/**
	 * ProgressBar keeps progress between 0 and max, so set the max before progress values that
	 * exceed the default of 100.
	 */
	public ProgressDialogBuilder setMax(int max) {
		progressBar.setMax(max);
		return this;
	}

	public ProgressDialogBuilder setTitle(String title) {
		hasTitle = true;
		if ("".equals(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	/**
	 * Returns void, unlike the other setters, so it can't be used in a call chain.
	 */
	public void setCanceledOnTouchOutside(boolean cancelable) {
		dialog.setCanceledOnTouchOutside(cancelable);
	}

	public ProgressDialogBuilder setProgress(int progress) {
		progressBar.setProgress(progress);
		return this;
	}

	/**
	 * The title is settled here, not in setTitle, so calling setTitle after show() changes the
	 * text but not its visibility.
	 */
	public void show() {
		updateTitle();
		dialog.show();
	}

	/**
	 * Uses the same Dialog that build() created; build() must have run first.
	 */
	public void dismiss() {
		dialog.dismiss();
	}

}
