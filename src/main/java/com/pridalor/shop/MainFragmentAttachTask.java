/*
 * Adds a TabIconFragment to the root container once the root view has a width. Until then it
 * re-posts itself every 100 ms on uiHandler, because the fragment sizes its view from the root
 * view's measured width and height.
 */
package com.pridalor.shop;

class MainFragmentAttachTask implements Runnable {
    final MainActivity activity;

    MainFragmentAttachTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int rootWidth = activity.rootView.getWidth();

        if (rootWidth > 0) {
            activity.currentFragment = new TabIconFragment(activity);
            activity.getSupportFragmentManager().beginTransaction().add(R.id.rlRootView, activity.currentFragment).commitAllowingStateLoss();
        } else {
            // Root view not laid out yet, try again shortly
            activity.uiHandler.postDelayed(this, 100);
        }
    }
}
