/*
 * Receives the fly view and the window position of a row image that was added to the cart.
 */
package com.pridalor.yyt.adapter;

import android.view.View;

public interface CartAnimationListener {
    
    public void onCartFly(View flyView, int[] parentLocation);
}
