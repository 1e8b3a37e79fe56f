package com.pridalor.yyt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.AddressInfo;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.views.CircleImageView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * AddressInfo fields carry winner-row data as parseWinnerPage stores them: name is the avatar
 * URL ("img"), mobile the winning code ("q_user_code"), address the period ("qishu"), city the
 * draw time ("time") and zipCode the user name ("username"). Remark is the count ("count"), email
 * the period id ("id", the product id the row click loads) and province the user id ("q_uid").
 * The view ids do not name their contents: city goes to R.id.name (label 揭晓时间), zipCode to
 * R.id.source (label 获得者) and mobile to R.id.time (label 幸运号码).
 */
public class WinnerListAdapter extends BaseListAdapter<AddressInfo>{
    BaseApplication app;
    
    public WinnerListAdapter(Context context,BaseApplication app, ArrayList<AddressInfo> items) {
        super(context, items, R.layout.item_winners);
        this.app = app;
    }

    @Override
    public void convert(ViewHolder helper, View view, int p, AddressInfo item) {
        helper.setText(R.id.name, item.getCity());
        helper.setText(R.id.period, "第"+item.getAddress()+"期");
        
        CircleImageView imageView = (CircleImageView) helper.getView(R.id.cover);
        ImageLoaderHelper.displayImage(context,imageView,item.getName());
        helper.setText(R.id.source, item.getZipCode());
        helper.setText(R.id.time, item.getMobile());
        String countText = item.getRemark()+"人次";
        
        if(StringUtils.isNotEmpty(countText)){
            SpannableStringBuilder builder = new SpannableStringBuilder(countText);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#A8A8A8"));
            // Greys the two-character "人次" suffix. For example, remark "15" spans 2 to 4. A null
            // remark throws here.
            builder.setSpan(foregroundColorSpan, item.getRemark().length() , item.getRemark().length() +2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setSpannedText(R.id.quantity, builder);
        }
        
        //第一个参数是返回ViewHolder中的控件对象，然后调用相应的方法
        helper.getView(R.id.prize_period).setOnClickListener(new WinnerItemClickListener(this, item));
        helper.getView(R.id.avatar_layout).setOnClickListener(new OpenAccountClickListener(this, item.getProvince()));
    }

   
}
