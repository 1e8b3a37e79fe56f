/*
 * Click listener for the period area of a winner row. When the row's AddressInfo is present, it
 * starts a LoadProductTask with the adapter's app and context, the getEmail value (which holds the
 * period id on these rows) and an empty string.
 */
package com.pridalor.yyt.adapter;

import android.view.View;

import com.pridalor.yyt.entity.AddressInfo;
import com.pridalor.yyt.task.LoadProductTask;

class WinnerItemClickListener implements View.OnClickListener{

    final WinnerListAdapter adapter;
    
    private final AddressInfo period;

    WinnerItemClickListener(WinnerListAdapter adapter, AddressInfo period) {
        this.adapter = adapter;
        this.period = period;
    }

    @Override
    public void onClick(View greyView) {
        if(period != null){
            new LoadProductTask(adapter.app, adapter.context,period.getEmail(),"").execute();  
        }
    }
}
