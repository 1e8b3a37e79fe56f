package com.pridalor.yyt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalor.shop.R;

/**
 * Centred dialog asking for a count: a message line, a number input and two buttons.
 * builder() must run before the fields or setters are used. Each button runs its listener and
 * then closes the dialog.
 */
public class AlertDialogBuilder {

	private Context context;
	Dialog dialog;
	public TextView messageView;
	public EditText inputEdit;
	private Button negativeButton;
	private Button positiveButton;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	public AlertDialogBuilder builder() {
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(padding, padding, padding, padding);

		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		root.addView(messageView);

		inputEdit = new EditText(context);
		inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		inputEdit.setSingleLine(true);
		root.addView(inputEdit);

		LinearLayout buttons = new LinearLayout(context);
		negativeButton = new Button(context);
		buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		positiveButton = new Button(context);
		buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle1);
		dialog.setContentView(root);
		// 85% of the display width, as the confirm dialog.
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		root.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (windowManager.getDefaultDisplay().getWidth() * 0.85),
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		positiveButton.setText(text);
		positiveButton.setOnClickListener(new AlertButtonClickListener(this, listener));
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		negativeButton.setText(text);
		negativeButton.setOnClickListener(new AlertButtonClickListener(this, listener));
		return this;
	}

	public void show() {
		dialog.show();
	}
}
