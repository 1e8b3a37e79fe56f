/*
 * On click, reloads movies and services and puts a new HomeGridFragment into the home container,
 * replacing any fragment there. It is kept as categoryFragment, which MainRefreshListener reloads.
 */
package com.pridalor.shop;

import android.view.View;

import com.pridalor.yyt.fragment.HomeGridFragment;

class ShowCartClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShowCartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMovies();
        activity.loadServices();
        activity.categoryFragment = new HomeGridFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentHome, activity.categoryFragment).commit();
    }
}
