/*
 * Binds KeyValue entries into line_progress_item rows as a vertical timeline: the key goes to text
 * and the value to info. Row 0 gets a transparent line, dark "#333333" info text and a black dot;
 * later rows get line_color, grey "#A8A8A8" text and a plain dot. The line always gets new
 * LayoutParams of MATCH_PARENT by 0.5 dp.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.KeyValue;
import com.pridalor.yyt.util.DensityUtils;

import java.util.ArrayList;

/**
 * <p>
 * Description:连接 adapter
 * <p>
 */
public class LineListAdapter extends BaseListAdapter<KeyValue> {

    /**
     * Kept here so convert can test for the last position; it is the list passed to the
     * constructor.
     */
    private ArrayList<KeyValue> items;

    public LineListAdapter(Context context, ArrayList<KeyValue> items) {
        super(context, items, R.layout.line_progress_item);
        this.items = items;
    }

    @Override
    public void convert(ViewHolder helper, View convertView, int position, KeyValue item) {
        helper.setText(R.id.info, item.getValue());
        helper.setText(R.id.text, item.getKey());
        TextView line = (TextView) helper.getView(R.id.line);

        if(position == 0){
            line.setBackgroundResource(R.color.transparent);
            helper.setTextColor2(R.id.info, "#333333");
            helper.setBackgroundRes(R.id.dot, R.drawable.icon_black_dot);
            
        }else{
            line.setBackgroundResource(R.color.line_color);
            helper.setTextColor2(R.id.info, "#A8A8A8");
            helper.setBackgroundRes(R.id.dot, R.drawable.icon_dot);
        }
        //line
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context, 0.5));
        // 最后一项的分隔线不缩进
        if(position != 0 && position == items.size() - 1)
        {
            params.leftMargin = DensityUtils.dipToPx(context, 0.0F);
            line.setLayoutParams(params);
        }else{
            params.leftMargin = DensityUtils.dipToPx(context, 50.0F);
            line.setLayoutParams(params);
        }

    }
}
