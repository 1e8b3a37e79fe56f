/*
 * Bottom popup listing period numbers in a grid, newest first, loaded in batches. loadPeriods
 * appends a batch counting down from startPeriod. PeriodScrollListener lowers startPeriod and
 * calls loadPeriods again when the grid is scrolled to its end. Item taps go to the caller's
 * listener, and touches above period_container dismiss the popup.
 */
package com.pridalor.yyt.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.PeriodListAdapter;

public class PeriodListPopup extends PopupWindow {
    private ArrayList<Integer> periods;
    private PeriodListAdapter adapter;
    private GridView gridView;

    private Context context;
    View contentView;
    private AdapterView.OnItemClickListener itemListener;
    
    int firstVisible = 0;
    /**
     * Highest period of the next batch to append.
     */
    int startPeriod = 1;
    /**
     * Each batch spans maxCount + 1 periods, which is 200 with this value.
     */
    int maxCount = 199;

    public PeriodListPopup(Activity context, int startPeriod
            , AdapterView.OnItemClickListener itemListener) {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.startPeriod = startPeriod;
        this.itemListener = itemListener;
        this.contentView = inflater.inflate(R.layout.popup_period_list, null);

        // initViews must run first, since it creates the list and the adapter that loadPeriods
        // fills.
        initViews();
        loadPeriods();
    }
    
    /**
     * 加载期数
     */
    final void loadPeriods() {
        // Counts down to whichever is higher, 1 or startPeriod - maxCount. For example, 250
        // appends 250 to 51, 150 appends 150 to 1, and 0 appends nothing.
        for (int i=startPeriod;i >= 1 && i >= startPeriod - maxCount;i--) {
            periods.add(i);
        }
        
        // Appends to the same list, so earlier batches stay first.
        adapter.setItems(periods);
    }

    private void initViews() {
        // 设置弹出窗体的View
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
         setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#40000000"));
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);

        gridView = (GridView) contentView.findViewById(R.id.photo_grid);
        periods = new ArrayList<Integer>();
        adapter = new PeriodListAdapter(context, periods);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemListener);
        gridView.setOnScrollListener(new PeriodScrollListener(this));

        contentView.setOnTouchListener(new PeriodPopupTouchListener(this));
    }
}
