/*
 * Grid adapter over Product items in horizontal_grid_item cells, with a countdown per item.
 * updateGoods replaces the list, starts timers, then notifies. getView recycles an ItemViewHolder
 * from the view tag and loads the image. By status it then shows either the countdown layout
 * (status "1", with the timer bound to the holder and position) or a winner line whose mobile is
 * coloured "#4293C9".
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ImageLoader;
import com.pridalor.yyt.util.ItemCountDownTimer;
import com.pridalor.yyt.util.ItemViewHolder;

import java.util.ArrayList;

public class PrizeGridAdapter extends BaseAdapter {

    private ArrayList<Product> goods;
    
    private Context context;
    
    /**
     * Passed to every ItemCountDownTimer this adapter creates.
     */
    private GridView gridView;

    public PrizeGridAdapter(Context context, ArrayList<Product> goods, GridView gridView) {
        super();
        this.context = context;
        this.goods = goods;
        this.gridView = gridView;
    }
    
    /**
     * <p>Description: 更新items</p>
     */
    public void updateGoods(ArrayList<Product> goods,String startSecond,String secondLeft){
        this.goods = goods;
        // Timers are started before notifyDataSetChanged, so getView can already bind each new
        // item's timer.
        startCountdowns(goods, startSecond, secondLeft);
        notifyDataSetChanged();
    }
    
    public void startCountdowns(ArrayList<Product> items,String startSecond,String secondLeft){
        
        for (int i = 0; i < items.size(); i++) {
            Product item = items.get(i);
            // Items already flagged keep their running timer, so calling updateGoods again with
            // the same Product objects does not start a second one.
            if(!item.isCountdownStarted()){
                // Both values are shared by the whole call, so every new timer gets the same
                // duration. For example, startSecond "120.5" and secondLeft "20" give 120500 -
                // 20000 = 100500 ms, ticking every 10 ms. parseDouble throws on null or
                // non-numeric text.
                long startMils = (long) (Double.parseDouble(startSecond)*1000);
                long totalMils = (long) (Double.parseDouble(secondLeft)*1000);
                ItemCountDownTimer timer = new ItemCountDownTimer(startMils-totalMils, 10, item,gridView,null,"MainActivity");
                item.setCountDownTimer(timer);
                item.setCountdownStarted(true);
                timer.start();
            }
        }
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        final Product good = goods.get(position);
        if(convertView == null){
            convertView = View.inflate(context, R.layout.horizontal_grid_item, null);
            holder = new ItemViewHolder();
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.item_root);
            holder.imageView = (ImageView) convertView.findViewById(R.id.horizontal_imageview);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.info_layout);
            holder.timeView = (TextView) convertView.findViewById(R.id.inner_progress);
            convertView.setTag(holder);
        }else{
            holder = (ItemViewHolder) convertView.getTag();
        }
        final String imageUrl = good.getImageUrl();
        holder.imageView.setTag(imageUrl);
        ImageLoader.displayImage(context, holder.imageView, imageUrl);
        
        if("1".equals(good.getStatus())){//启动
            holder.rootLayout.setBackgroundResource(R.drawable.orange_circle_bg);
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
            if(good.getCountDownTimer() != null){
                // The timer is rebound on every getView because holders are reused across
                // positions.
                good.getCountDownTimer().bindHolder(holder,position);
            }
            holder.timeView.setText(good.getCountdownText());
        }else{//暗
            holder.rootLayout.setBackgroundResource(R.drawable.gray_circle_bg);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.infoLayout.setVisibility(View.GONE);
            // Items whose status is not "1" need a non-null winner with a non-null mobile.
            UserProfile user = good.getWinner();
            String text = "恭喜"+user.getMobile()+"获得"; 
            SpannableStringBuilder builder = new SpannableStringBuilder(text); 
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4293C9")); 
            // For an 11-character mobile the text is "恭喜", then the mobile, then "获得"; the span
            // runs from 2 to 13, covering just the mobile.
            builder.setSpan(foregroundColorSpan, 2, 2+user.getMobile().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
            holder.titleView.setText(builder);
        }
        return convertView;
    }

}
