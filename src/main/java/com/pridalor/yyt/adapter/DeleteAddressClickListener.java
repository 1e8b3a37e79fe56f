/*
 * Delete-button listener for one AddressListAdapter row. An address whose defaultFlag is "Y" is
 * refused with a toast. Any other address opens a confirmation dialog whose confirm button runs
 * ConfirmDeleteClickListener and whose cancel button runs CancelClickListener; both read this
 * listener's adapter and address fields.
 */
package com.pridalor.yyt.adapter;

import android.view.View;
import android.widget.Toast;

import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.widget.dialog.ConfirmDialogBuilder;

class DeleteAddressClickListener implements android.view.View.OnClickListener{

    final AddressListAdapter adapter;
    
    /**
     * Package-visible so ConfirmDeleteClickListener can pass it to DeleteAddressTask.
     */
    Address address;
    
    public DeleteAddressClickListener(AddressListAdapter adapter ,Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        if("Y".equals(address.getDefaultFlag())){
            Toast.makeText(adapter.context, "默认地址不能删除", Toast.LENGTH_SHORT).show();
        }else{
            ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(adapter.context);
            dialogBuilder.build()
            .setTitle("提示")
            .setMessage("确认删除该商品吗？")
            .setPositiveButton("确定", new ConfirmDeleteClickListener(this))
            .setNegativeButton("取消", new CancelClickListener(this))
            .show();
        }
    }

}
