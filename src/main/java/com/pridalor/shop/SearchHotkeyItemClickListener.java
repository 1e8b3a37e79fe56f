/*
 * Copies the tapped hot keyword's text into the search field; it does not start a search itself.
 */
package com.pridalor.shop;

import android.view.View;
import android.widget.AdapterView;

import com.pridalor.yyt.entity.IndexedText;

class SearchHotkeyItemClickListener implements AdapterView.OnItemClickListener {

    final SearchProductActivity activity;

    SearchHotkeyItemClickListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The cast requires the list's items to be IndexedText.
        IndexedText item = (IndexedText) adapter.getItemAtPosition(position);
        activity.searchEdit.setText(item.getText());
    }

}
