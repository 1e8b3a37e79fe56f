/*
 * Receives the fly view and window position of a grid cell image that was added to the cart.
 */
package com.pridalor.yyt.adapter;

import android.view.View;

public interface GridCartAnimationListener {
    
    public void onGridCartFly(View flyView, int[] parentLocation);
}
