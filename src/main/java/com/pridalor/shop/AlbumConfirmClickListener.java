/*
 * Handles the confirm tap on the album grid: copies the adapter's selected paths into the shared
 * PhotoPicker path list, which is capped at nine entries in total, and then closes the grid
 * screen.
 */
package com.pridalor.shop;

import android.view.View;

import java.util.ArrayList;

class AlbumConfirmClickListener implements View.OnClickListener {

    final AlbumGridActivity activity;

    AlbumConfirmClickListener(AlbumGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> paths = new ArrayList<String>();
        for (String selectedPath : activity.adapter.selectedPaths.values()) {
            paths.add(selectedPath);
        }
        if (com.pridalor.yyt.widget.pic.PhotoPicker.refreshPending) {
            com.pridalor.yyt.widget.pic.PhotoPicker.refreshPending = false;
        }
        for (int i = 0; i < paths.size(); i++) {
            // The cap counts paths already held, so with 7 stored and 4 selected, only the first 2
            // in iteration order are added and the rest are dropped.
            if (com.pridalor.yyt.widget.pic.PhotoPicker.paths.size() < 9) {
                com.pridalor.yyt.widget.pic.PhotoPicker.paths.add(paths.get(i));
            }
        }
        activity.finish();
    }

}
