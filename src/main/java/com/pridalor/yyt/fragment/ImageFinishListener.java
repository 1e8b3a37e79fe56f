/*
 * Tap handler for the zoomable image in ImageFragment: a single tap on the picture finishes the
 * hosting activity, which closes the viewer.
 */
package com.pridalor.yyt.fragment;

import android.view.View;

import com.pridalor.yyt.widget.photoview.OnViewTapListener;

class ImageFinishListener implements OnViewTapListener {
    final ImageFragment fragment;
    
        ImageFinishListener(ImageFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }
}
