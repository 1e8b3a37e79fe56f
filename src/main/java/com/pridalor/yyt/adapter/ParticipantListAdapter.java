/*
 * Binds Product entries into item_staff rows: the title as the name, and the buy count followed by
 * "人次" with only the number coloured "#333333". Each row's divider keeps its existing
 * RelativeLayout params, with a left margin of 0 for the last row and 15 dp otherwise. The
 * setItems override replaces this class's own items field, which convert uses for the last-row
 * test, and then notifies.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.DensityUtils;

import java.util.ArrayList;

/**
 * <p>
 * Description:参与人次列表适配器
 * <p>
 */
public class ParticipantListAdapter extends BaseListAdapter<Product> {

    private ArrayList<Product> items;
    
    public ParticipantListAdapter(Context context, ArrayList<Product> items) {
        super(context, items, R.layout.item_staff);
        this.items = items;
    }

    @Override
    public void convert(ViewHolder helper, View view, int p, Product item) {
      ((TextView) helper.getView(R.id.staff_name)).setText(item.getTitle());
      
      String countText = item.getBuyCount()+"人次";
      SpannableStringBuilder builder = new SpannableStringBuilder(countText);
      //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
      ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
      // For example, a buy count of 25 gives "25人次", and the span covers indexes 0 to 2, which is
      // just the digits.
      builder.setSpan(foregroundColorSpan, 0 , String.valueOf(item.getBuyCount()).length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      ((TextView) helper.getView(R.id.staff_times)).setText(builder);
      
      TextView line = (TextView) helper.getView(R.id.conner_line);
      
      RelativeLayout.LayoutParams fparams = (RelativeLayout.LayoutParams) line.getLayoutParams();
      // p is zero-based, so with 5 items the row at p 4 is the last one.
      if((p+1) == items.size()){//最后一项的分隔线不缩进
          fparams.leftMargin = 0;
      }else{
          fparams.leftMargin = DensityUtils.dipToPx(context, 15.0F);
      }
      line.setLayoutParams(fparams);
      fparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }
    
    /**
     * <p>Description: 更新items</p>
     */
    @Override
    public void setItems(ArrayList<Product> items){
        // Only this class's field is replaced here; the base class's setItems is not called.
        this.items = items;
        notifyDataSetChanged();
    }
}
