package com.pridalor.yyt.entity;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One category tab: its category code, icon and label views, the icon for the normal and the
 * selected state, and the label colours for each.
 */
public class ViewStyle {

	private String label;
	private ImageView iconView;
	private TextView textView;
	/** Icon when not selected. */
	private int width;
	/** Icon when selected. */
	private int height;
	private ColorStateList selectedColors;
	private ColorStateList normalColors;

	public ViewStyle(String label, ImageView iconView, TextView textView, int normalIconRes,
			int selectedIconRes, ColorStateList selectedColors, ColorStateList normalColors) {
		this.label = label;
		this.iconView = iconView;
		this.textView = textView;
		this.width = normalIconRes;
		this.height = selectedIconRes;
		this.selectedColors = selectedColors;
		this.normalColors = normalColors;
	}

	public String getLabel() {
		return label;
	}

	public View getIconView() {
		return iconView;
	}

	public TextView getTextView() {
		return textView;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public ColorStateList getSelectedColors() {
		return selectedColors;
	}

	public ColorStateList getNormalColors() {
		return normalColors;
	}
}
