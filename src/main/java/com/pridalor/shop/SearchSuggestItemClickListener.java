/*
 * Copies the tapped suggestion's text into the search field, as the hot keyword handler does; no
 * search is started here.
 */
package com.pridalor.shop;

import android.view.View;
import android.widget.AdapterView;

import com.pridalor.yyt.entity.IndexedText;

class SearchSuggestItemClickListener implements AdapterView.OnItemClickListener {

    final SearchProductActivity activity;

    SearchSuggestItemClickListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the list's items to be IndexedText.
        IndexedText item = (IndexedText) parent.getItemAtPosition(position);
        activity.searchEdit.setText(item.getText());
    }

}
