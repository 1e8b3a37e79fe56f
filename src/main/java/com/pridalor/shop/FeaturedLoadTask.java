/*
 * Fetches slide data from the mobile API URL off the UI thread and parses it with the activity's
 * data manager. On the UI thread, only a non-empty list hides the state view and replaces
 * movieList. When images are present it also starts the gallery with 3000 and the hot dot
 * drawables. A null response, or a missing or empty list, leaves the screen as it was.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class FeaturedLoadTask extends AsyncTask<Void, Void, ListResponse<Product>> {
    final MainActivity activity;

    FeaturedLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ListResponse<Product> doInBackground(Void... params) {
        String result = UiUtils.httpGetText(ApiUrls.mobileApiUrl);
        return activity.dataManager.parseSlides(result);
    }

    @Override
    protected void onPostExecute(ListResponse<Product> response) {
        super.onPostExecute(response);
        if (response != null) {
            if (response.getList() != null) {
                if (response.getList().size() > 0) {
                    UiUtils.showStateView("none", activity.searchBar, activity.swipeRefreshLayout);

                    // FeaturedItemOpenListener indexes this list by click position, so it is
                    // replaced only when the new list has entries.
                    activity.movieList = response.getList();

                    if (response.getImages() != null) {
                        if (response.getImages().length > 0) {
                            activity.galleryView.initialize(activity, response.getImages(), null, 3000, activity.headerLayout, R.drawable.dots_focused_hot, R.drawable.dots_normal_hot, null, null);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
