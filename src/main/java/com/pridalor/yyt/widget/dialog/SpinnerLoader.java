package com.pridalor.yyt.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.pridalor.yyt.views.CircularProgress;

/**
 * Loading spinner of the popups: a CircularProgress that spins while it is shown.
 */
public class SpinnerLoader extends CircularProgress {

	public SpinnerLoader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
