/*
 * Shows each Integer as a period label in item_period rows; for example, 12 becomes "第12期", and a
 * null item gives "第null期".
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;

import java.util.ArrayList;

/**
 * <p>
 * Description: 期数适配器
 * <p>
 */
public class PeriodListAdapter extends BaseListAdapter<Integer> {
    
    /**
     * Creates a new instance of {@link PeriodListAdapter}.
     */
    public PeriodListAdapter(Context context, ArrayList<Integer> items) {
        
        super(context, items, R.layout.item_period);
    }

    @Override
    public void convert(ViewHolder helper, View view, int p, Integer item) {
      ((TextView) helper.getView(R.id.period_text)).setText("第"+item+"期");
    }
}
