/*
 * Shows strings in R.layout.item_country_category rows, colouring the one equal to the selected
 * value orange and the rest dark grey.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;

import java.util.ArrayList;

public class SelectableStringAdapter extends BaseListAdapter<String> {

    /**
     * Null until setSelected is called, so until then no row matches, because equals with a null
     * argument is false.
     */
    private String selected;

    public SelectableStringAdapter(Context context, ArrayList<String> items) {
        super(context, items, R.layout.item_country_category);

    }

    @Override
    public void convert(ViewHolder holder, View view, int position, String bean) {
        TextView view1 = (TextView) holder.getView(R.id.text);
        if (bean.equals(selected)) {
            view1.setTextColor(Color.parseColor("#ff6600"));
        } else {
            view1.setTextColor(Color.parseColor("#333333"));
        }
        view1.setText(bean);
    }

    /**
     * Affects only rows bound after this call; nothing here asks the list to redraw.
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }
}
