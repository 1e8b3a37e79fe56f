/*
 * A chained builder for a centered confirm dialog with an optional title, message and one or two
 * buttons. build() inflates the layout, hides every part and creates the Dialog, so it must run
 * before any setter; the setters dereference those views. Each setter fills a view and raises a
 * has* flag. show() then calls updateButtons, which uses the flags to reveal parts, pick button
 * backgrounds and fill defaults. The click listeners reach back through the package-private dialog
 * field to dismiss it after the caller's handler runs.
 */
package com.pridalor.yyt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalor.shop.R;

public class ConfirmDialogBuilder {

	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;

	/**
	 * Outer layout whose width is forced to 85% of the screen in build().
	 */
	private LinearLayout root; 
	/**
	 * These four flags are set by the setters, never cleared, and read only in updateButtons at
	 * show time.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;

	private Display display;
	private Context context;
	/**
	 * Package-private so the click listener classes can dismiss it.
	 */
	Dialog dialog;
	private TextView divider;

	public ConfirmDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * When neither a title nor a message was set, a default title is shown, so the dialog never
	 * appears empty.
	 */
	private void updateButtons() {
		if (!hasTitle && !hasMessage) {
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}

		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}

		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}

		// With no buttons set, one default OK button appears using the single-button background,
		// and it only dismisses the dialog.
		if (!hasPositive && !hasNegative) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.dialog_single_selector);
			positiveButton.setOnClickListener(new DefaultDismissClickListener(this));
		}

		// With both buttons set, they share the row with left/right backgrounds and the divider
		// between them becomes visible.
		if (hasPositive && hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.dialog_right_selector);

			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.dialog_left_selector);

			divider.setVisibility(View.VISIBLE);
		}

		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.dialog_single_selector);
		}

		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.dialog_single_selector);
		}
	}

	public ConfirmDialogBuilder build() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_confirm_dialog, null);

		root = (LinearLayout) view.findViewById(R.id.root);

		titleView = (TextView) view.findViewById(R.id.txt_confirm_title);
		// Every part starts GONE; updateButtons makes visible only the parts the setters asked
		// for.
		titleView.setVisibility(View.GONE);
		messageView = (TextView) view.findViewById(R.id.txt_message);
		messageView.setVisibility(View.GONE);
		negativeButton = (Button) view.findViewById(R.id.btn_negative);
		negativeButton.setVisibility(View.GONE);
		positiveButton = (Button) view.findViewById(R.id.btn_positive);
		positiveButton.setVisibility(View.GONE);
		divider = (TextView) view.findViewById(R.id.line_view);
		divider.setVisibility(View.GONE);

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle1);
		dialog.setContentView(view);
		// For example, a 1080 px wide display gives (int)(1080 * 0.85) = 918 px. The height wraps
		// the content.
		root.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
				LayoutParams.WRAP_CONTENT));

		return this;
	}

	public ConfirmDialogBuilder setTitle(String title) {
		hasTitle = true;
		// An empty title is replaced with a placeholder label; the other setters do the same for
		// empty text.
		if ("".equals(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	public ConfirmDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
		hasPositive = true;
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		// Wrapping the listener makes the dialog close after the caller's handler returns.
		positiveButton.setOnClickListener(new PositiveClickListener(this, listener));

		return this;
	}

	/**
	 * Calls the dialog directly, so it works only after build().
	 */
	public ConfirmDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
		dialog.setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public ConfirmDialogBuilder setMessage(String msg) {
		hasMessage = true;
		if ("".equals(msg)) {
			messageView.setText("内容");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	public ConfirmDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
		hasNegative = true;
		if ("".equals(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(new NegativeClickListener(this, listener));
		return this;
	}

	/**
	 * The layout is settled here, not in the setters, so setters can be called in any order
	 * between build() and show().
	 */
	public void show() {
		updateButtons();
		dialog.show();
	}

}
