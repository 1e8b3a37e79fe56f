/*
 * Positive-button listener of the delete confirmation dialog. It starts a DeleteAddressTask with
 * the context and prizeInfo of the address list adapter and the address held by the
 * DeleteAddressClickListener that built the dialog.
 */
package com.pridalor.yyt.adapter;

import android.view.View;

import com.pridalor.yyt.task.DeleteAddressTask;

class ConfirmDeleteClickListener implements android.view.View.OnClickListener{

    final DeleteAddressClickListener outer;
    
    public ConfirmDeleteClickListener(DeleteAddressClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        new DeleteAddressTask(outer.adapter.context, outer.adapter.prizeInfo,outer.address).execute();
    }

}
