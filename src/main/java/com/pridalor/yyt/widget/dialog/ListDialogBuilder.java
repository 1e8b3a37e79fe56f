/*
 * A chained builder for a bottom action-sheet dialog that lists text rows and has a separate
 * cancel view. addItem only appends to a list, so it can be called before or after build().
 * build() inflates the layout, anchors the window to the bottom-left and creates the Dialog, and
 * it must run before setCancelable or setCanceledOnTouchOutside. show() calls populateItems, which
 * turns each stored ListItem into a TextView row whose ItemClickListener reports the 1-based
 * position and then dismisses.
 */
package com.pridalor.yyt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridalor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ListDialogBuilder {

	private TextView titleView;
	private TextView messageView;
	private ScrollView scrollView;
	private LinearLayout contentLayout;

	private Context context;
	Dialog	dialog;
	private Display display;
	/**
	 * Stays null until the first addItem call; populateItems handles that case.
	 */
	private List<ListItem> items;
	private boolean useAltBackground = false;

	public ListDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Returns without adding rows when no items were added, so the dialog then shows with just the
	 * cancel view.
	 */
	private void populateItems() {
		if (items == null || items.size() <= 0) {
			return;
		}

		int count = items.size();
		// Long lists are limited to half the screen height and scroll
		if (count >= 7) {
			android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) scrollView
					.getLayoutParams();
			// For example, a 1920 px tall display caps the scroll area at 960 px.
			layoutParams.height = display.getHeight() / 2;
			scrollView.setLayoutParams(layoutParams);
		}

		// The loop index counts from 1, so i is both the row number passed to ItemClickListener
		// and the value compared against count to find the last row.
		for (int i = 1; i <= count; i++) {
			ListItem item = items.get(i - 1);

			final String text = item.text;
			final TextColor color = item.color;
			final ItemSelectListener listener = item.listener;

			TextView itemView = new TextView(context);
			itemView.setText(text);
			itemView.setTextSize(18);
			itemView.setGravity(Gravity.CENTER);

			// A lone row gets a single background with rounded ends; longer lists pick a
			// background by position below.
			if (count == 1) {
				if (useAltBackground) {
					itemView.setBackgroundResource(R.drawable.dialog_bottom_selector);
				} else {
					itemView.setBackgroundResource(R.drawable.dialog_single_selector);
				}
			} else {
				if (useAltBackground) {
					if (i >= 1 && i < count) {
						itemView.setBackgroundResource(R.drawable.dialog_top_selector);
					} else {
						itemView.setBackgroundResource(R.drawable.dialog_bottom_selector);
					}
				} else {
					// In the default style, the first row gets the list top background, middle
					// rows get dialog_top_selector and the last row gets the bottom background.
					if (i == 1) {
						itemView.setBackgroundResource(R.drawable.listdialog_top_selector);
					} else if (i < count) {
						itemView.setBackgroundResource(R.drawable.dialog_top_selector);
					} else {
						itemView.setBackgroundResource(R.drawable.dialog_bottom_selector);
					}
				}
			}

			// A null color falls back to blue.
			if (color == null) {
				itemView.setTextColor(Color.parseColor(TextColor.Blue.getHexValue()));
			} else {
				itemView.setTextColor(Color.parseColor(color.getHexValue()));
			}

			float scale = context.getResources().getDisplayMetrics().density;
			// Converts 45 dp to pixels, rounded to the nearest pixel; at density 3.0, 45 * 3 + 0.5
			// = 135.5 is truncated to 135.
			int height = (int) (45 * scale + 0.5f);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
			itemView.setLayoutParams(params);

			itemView.setOnClickListener(new ItemClickListener(this, listener, i));

			contentLayout.addView(itemView);
		}
	}

	public ListDialogBuilder build() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_list_dialog, null);

		// The minimum width equals the display width, so together with the bottom-left gravity
		// below, the sheet spans the screen's full width.
		view.setMinimumWidth(display.getWidth());

		scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
		contentLayout = (LinearLayout) view.findViewById(R.id.layout_content);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		// The view found under txt_cancel is stored as messageView, and taps on it are handled by
		// CancelClickListener.
		messageView = (TextView) view.findViewById(R.id.txt_cancel);
		messageView.setOnClickListener(new CancelClickListener(this));

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Zero x/y offsets keep the window against the bottom-left corner set by the gravity.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		return this;
	}

	public ListDialogBuilder addItem(String text, TextColor color, ItemSelectListener listener) {
		if (items == null) {
			items = new ArrayList<ListItem>();
		}
		items.add(new ListItem(this, text, color, listener));
		return this;
	}

	/**
	 * Touches dialog, so build() must have run first.
	 */
	public ListDialogBuilder setCancelable(boolean flag) {
		dialog.setCancelable(flag);
		return this;
	}

	public ListDialogBuilder setCanceledOnTouchOutside(boolean flag) {
		dialog.setCanceledOnTouchOutside(flag);
		return this;
	}

	/**
	 * Rows are added to contentLayout only here, at show time, from whatever items exist then.
	 */
	public void show() {
		populateItems();
		dialog.show();
	}
}
