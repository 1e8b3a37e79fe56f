/*
 * On click, it shows the loading dialog before calling loadResults, so the dialog is visible while
 * results load.
 */
package com.pridalor.shop;

import android.view.View;

import com.pridalor.yyt.util.UiUtils;

class SearchResultClickListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchResultClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UiUtils.showDialog(activity.loadingDialog);
        activity.loadResults();
    }

}
