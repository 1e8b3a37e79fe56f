/*
 * Lists exchangeable products in R.layout.item_exchage rows and drives the exchange flow. Each
 * row's ExchangeClickListener opens a coupon popup, and the popup's confirm callback sends the
 * request. On success, exchange starts ExchangeTask, which refreshes the user through the shared
 * parser, store and loading dialog and then replaces order. setCurrentUser swaps the user that
 * later requests are built from.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

public class ExchangeAdapter extends BaseListAdapter<Product> {
    LoadingDialog loadingDialog;
    /**
     * The current user: its id and key go into the request URLs, and ExchangeTask replaces it with
     * the stored user after a refresh.
     */
    UserProfile order;
    ResponseParser service;
    LocalDataStore cart;

    public ExchangeAdapter(Context context, BaseApplication application, ArrayList<Product> items, UserProfile order) {
        super(context, items, R.layout.item_exchage);
        this.order = order;
        this.service = new ResponseParser(application);
        this.cart = new LocalDataStore(context);
        this.loadingDialog = new LoadingDialog(context);
    }

    /**
     * Starts the user refresh as an AsyncTask, so the result step runs back on the UI thread.
     */
    void exchange(Product product) {
        new ExchangeTask(this, product).execute(new Void[0]);
    }

    @Override
    public void setCurrentUser(UserProfile user) {
        order = user;
    }

    @Override
    public void convert(ViewHolder holder, View view, int position, Product product) {
        holder.setText(R.id.exchange_title, product.getTitle());
        holder.loadImageBitmap(R.id.ex_img, product.getImageUrl());
        holder.setText(R.id.ex_price, "￥" + product.getPrice());
        holder.setText(R.id.discount_password, product.getCode());
        TextView exchange_price = (TextView) holder.getView(R.id.ex_marketPrice);
        exchange_price.setText(product.getOriginalPrice());
        exchange_price.getPaint().setFlags(17);
        View exchangeButton = holder.getView(R.id.ex_btn_use);
        View imeView = holder.getView(R.id.discount_img);
        // One listener per row serves both the use button and the image, and tells them apart by
        // view id.
        ExchangeClickListener listener = new ExchangeClickListener(this, product, context);
        exchangeButton.setOnClickListener(listener);
        imeView.setOnClickListener(listener);
    }
}
