/*
 * A full-screen PopupWindow that shows three fixed rule paragraphs, with chosen phrases colored
 * light blue through ForegroundColorSpan ranges. The constructor inflates the layout, and
 * initViews sets the window size, focus, animation and dim background. It then builds each
 * SpannableStringBuilder and attaches a RulePopupTouchListener. That listener reads contentView to
 * find the layout_root bounds, and closes the popup when a touch is released outside those bounds
 * vertically.
 */
package com.pridalor.yyt.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridalor.shop.R;

public class CombinationRulePopup extends PopupWindow {

	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;

	/**
	 * Package-private so RulePopupTouchListener can look up layout_root inside it for hit-testing.
	 */
	View contentView;
	private Context context;
	private LayoutInflater inflater;

	public CombinationRulePopup(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.view_combination_rule, null);
		initViews();
	}

	private void initViews() {
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.popVideoAnimation);
		// The ARGB value has alpha 0x40 over black, so the area around the content is drawn as a
		// light translucent shade.
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#40000000"));
		setBackgroundDrawable(dw);

		firstText = (TextView) contentView.findViewById(R.id.span_text1);
		secondText = (TextView) contentView.findViewById(R.id.span_text2);
		thirdText = (TextView) contentView.findViewById(R.id.span_text3);

		// Span offsets are computed from the lengths of the preceding text pieces
		SpannableStringBuilder style = new SpannableStringBuilder(
				"当一件商品所有份额分配完毕后，将提示 “重庆时时彩” 上一期号码 （一个五位数值A） 。");
		// The prefix is 18 characters and the quoted name with its spaces is 9, so this colors
		// [18, 27). Each of these characters is one UTF-16 unit, so String.length() matches the
		// span index.
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#46ACF5")),
				"当一件商品所有份额分配完毕后，将提示".length(),
				"当一件商品所有份额分配完毕后，将提示".length() + " “重庆时时彩” ".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Starts after the 5-character phrase that follows the name, at 18 + 9 + 5 = 32. Spans the
		// 11-character parenthetical with its spaces, giving [32, 43) and leaving the final full
		// stop uncolored. If the literal text changes without these length expressions, the range
		// shifts, and setSpan throws once the end passes the text length.
		style.setSpan(
				new ForegroundColorSpan(Color.parseColor("#46ACF5")),
				"当一件商品所有份额分配完毕后，将提示".length() + " “重庆时时彩” ".length()
						+ "上一期号码".length(),
				"当一件商品所有份额分配完毕后，将提示".length() + " “重庆时时彩” ".length()
						+ "上一期号码".length() + " （一个五位数值A） ".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		firstText.setText(style);

		SpannableStringBuilder style1 = new SpannableStringBuilder(
				"为保证绝对公正，系统还会等待一小段时间，取最近下一期 “重庆时时彩” 的开奖结果 （一个五位数值B）。");
		// Colors only the 9-character parenthetical just before the closing full stop; the start
		// is the full length of the prefix, spaces included.
		style1.setSpan(
				new ForegroundColorSpan(Color.parseColor("#46ACF5")),
				"为保证绝对公正，系统还会等待一小段时间，取最近下一期 “重庆时时彩” 的开奖结果 ".length(),
				"为保证绝对公正，系统还会等待一小段时间，取最近下一期 “重庆时时彩” 的开奖结果 ".length()
						+ "（一个五位数值B）".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondText.setText(style1);

		SpannableStringBuilder style2 = new SpannableStringBuilder(
				"将（数值A、B交叉组合） 最后的结果前面加上1 （为确保组合后得出11位数），再除以该商品总需人次得到的余数 + 原始数 100000001，得到最终幸运号码，拥有该幸运号码者，直接获得该商品。");
		// Starts at index 1, skipping the first character. The lengths 12 + 11 + 14 + 33 put the
		// end at 71, right after the comma that follows the nine-digit number, so the rest of the
		// sentence keeps the default color.
		style2.setSpan(new ForegroundColorSpan(Color.parseColor("#46ACF5")),
				"将".length(),
				"将".length() + "（数值A、B交叉组合） ".length()
						+ "最后的结果前面加上1 ".length() + "（为确保组合后得出11位数）"
						.length()
						+ "，再除以该商品总需人次得到的余数 + 原始数 100000001，".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		thirdText.setText(style2);

		// Hands touches on the whole content view to the listener, which dismisses on ACTION_UP
		// above or below layout_root.
		contentView.setOnTouchListener(new RulePopupTouchListener(this));
	}

}
