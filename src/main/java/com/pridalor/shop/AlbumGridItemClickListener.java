/*
 * Responds to a tap on an album grid cell by telling the activity's adapter its data changed, so
 * the grid redraws; the tapped position and id are not used.
 */
package com.pridalor.shop;

import android.view.View;
import android.widget.AdapterView;

class AlbumGridItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumGridActivity activity;

    AlbumGridItemClickListener(AlbumGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.adapter.notifyDataSetChanged();
    }
}
