/*
 * Shows tag strings in R.layout.item_tag rows, with the tag equal to the constructor's selected
 * value in orange and the rest in dark grey; the selection stays fixed for the adapter's life.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;

import java.util.ArrayList;

public class StringTagAdapter extends BaseListAdapter<String> {

    private String selected;

    public StringTagAdapter(Context context, ArrayList<String> items, String selected) {
        super(context, items, R.layout.item_tag);
        this.selected = selected;
    }

    @Override
    public void convert(ViewHolder holder, View view, int position, String bean) {
        holder.setText(R.id.title, bean);
        // bean.equals throws if a tag is null.
        if (bean.equals(selected)) {
            holder.setTextColor2(R.id.title, "#FF6600");
        } else {
            holder.setTextColor2(R.id.title, "#333333");
        }
    }
}
