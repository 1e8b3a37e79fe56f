/*
 * Negative-button listener that DeleteAddressClickListener gives to the delete confirmation
 * dialog; its onClick takes no action of its own.
 */
package com.pridalor.yyt.adapter;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener{

    final DeleteAddressClickListener outer;

    
    public CancelClickListener(DeleteAddressClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        
    }

}
