/*
 * Shows strings in R.layout.item_string_row rows, with row backgrounds alternating by position.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;

import java.util.ArrayList;

public class StripedStringAdapter extends BaseListAdapter<String> {

    public StripedStringAdapter(Context context, ArrayList<String> items) {
        super(context, items, R.layout.item_string_row);
    }

    @Override
    public void convert(ViewHolder holder, View view, int position, String bean) {
        TextView view1 = (TextView) holder.getView(R.id.row_text);
        // Even positions get bai and odd ones get bbb, so positions 0, 2 and 4 use bai while 1, 3
        // and 5 use bbb. Both branches set the background, so each bind overwrites the earlier
        // one.
        if (position % 2 == 0) {
            view1.setBackgroundResource(R.drawable.bai);
        } else {
            view1.setBackgroundResource(R.drawable.bbb);
        }
        view1.setText(bean);
    }
}
