/*
 * Keeps the OK button's label in step with a selection count: each time onCountChanged fires, the
 * text becomes the fixed label followed by the count in parentheses, so a count of 3 shows 完成(3).
 */
package com.pridalor.shop;

import com.pridalor.yyt.adapter.CountChangeListener;

class AlbumSelectionListener implements CountChangeListener {
	final AlbumGridActivity activity;

    AlbumSelectionListener(AlbumGridActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCountChanged(int count) {
        activity.okButton.setText("完成" + "(" + count + ")");
    }
}
