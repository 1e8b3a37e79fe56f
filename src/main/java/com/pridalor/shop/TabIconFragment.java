/*
 * Full-screen overlay of six icons placed over the main screen, stepping through three states with
 * exactly two icons visible in each. On creation it locks both drawers closed, sizes itself to the
 * root view and shows the first state. TabIconClickListener moves it to the later states. From the
 * finish icon, that listener removes the overlay and unlocks the drawers.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class TabIconFragment extends Fragment {
    /**
     * Set by the second constructor and again from getActivity in onCreateView. This means it is
     * filled even when the framework recreates the fragment through the empty constructor.
     */
    MainActivity activity;
    private ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabIcon5, tabIcon6;

    public TabIconFragment()
    {
    }

    public TabIconFragment(MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * State 1 shows icons 1 and 4, state 2 icons 2 and 5, state 3 icons 3 and 6. Each state hides
     * the other four.
     */
    private void showTab1State() {
        tabIcon1.setVisibility(View.VISIBLE);
        tabIcon2.setVisibility(View.GONE);
        tabIcon3.setVisibility(View.GONE);
        tabIcon4.setVisibility(View.VISIBLE);
        tabIcon5.setVisibility(View.GONE);
        tabIcon6.setVisibility(View.GONE);
    }

    final void showTab2State() {
        tabIcon1.setVisibility(View.GONE);
        tabIcon2.setVisibility(View.VISIBLE);
        tabIcon3.setVisibility(View.GONE);
        tabIcon4.setVisibility(View.GONE);
        tabIcon5.setVisibility(View.VISIBLE);
        tabIcon6.setVisibility(View.GONE);
    }

    final void showTab3State() {
        tabIcon1.setVisibility(View.GONE);
        tabIcon2.setVisibility(View.GONE);
        tabIcon3.setVisibility(View.VISIBLE);
        tabIcon4.setVisibility(View.GONE);
        tabIcon5.setVisibility(View.GONE);
        tabIcon6.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tabicons, null);
        activity = (MainActivity) getActivity();

        // 锁定左右Drawer为关闭状态
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        // Needs the root view already measured; MainFragmentAttachTask waits for a non-zero width
        // before adding this fragment.
        view.setLayoutParams(new ViewGroup.LayoutParams(activity.rootView.getWidth(), activity.rootView.getHeight()));

        tabIcon1 = (ImageView) view.findViewById(R.id.ivTabLeftTopIcon);
        tabIcon2 = (ImageView) view.findViewById(R.id.ivTabLeftBottomIcon);
        tabIcon3 = (ImageView) view.findViewById(R.id.ivTabFinishIcon);

        tabIcon4 = (ImageView) view.findViewById(R.id.ivTabRightTopIcon);
        tabIcon5 = (ImageView) view.findViewById(R.id.ivTabRightBottomIcon);
        tabIcon6 = (ImageView) view.findViewById(R.id.ivTabShowIcon);

        showTab1State();
        // Only icons 1 to 3 get click handlers; icons 4 to 6 only change visibility.
        tabIcon1.setOnClickListener(new TabIconClickListener(this));
        tabIcon2.setOnClickListener(new TabIconClickListener(this));
        tabIcon3.setOnClickListener(new TabIconClickListener(this));

        view.setAlpha(60);

        return view;
    }
}
