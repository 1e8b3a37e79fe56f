/*
 * Caches the views of one NewsAdapter row so getView can rebind a recycled row without searching
 * it again.
 */
package com.pridalor.yyt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {
    final NewsAdapter adapter;
    ImageView avatar;
    TextView descText;
    ImageView icon;
    TextView nameText;
    TextView titleText;


    NewsViewHolder(NewsAdapter adapter) {
        this.adapter = adapter;
    }
}
