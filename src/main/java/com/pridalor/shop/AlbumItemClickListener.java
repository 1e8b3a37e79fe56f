/*
 * Handles a tap on the album list. The tapped position indexes the activity's picture list, that
 * album's images go to the grid screen as the "imagelist" extra, and the album screen then
 * finishes.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Album grid tap → jump to AlbumGridActivity.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumActivity activity;

    AlbumItemClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {
        Intent intent = new Intent(activity, AlbumGridActivity.class);
        // The cast needs the images list to be Serializable at runtime, or it throws.
        intent.putExtra("imagelist",
                (Serializable) activity.pictures.get(arg2).images);
        activity.startActivity(intent);
        activity.finish();
    }
}
