/*
 * Shows a grid of product image URLs, sizing each cell by how many images there are and loading
 * each picture through the shared ImageLoaderHelper instance.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridalor.shop.R;
import com.pridalor.yyt.util.DensityUtils;

import com.pridalor.yyt.util.ImageLoaderHelper;

public class ImageGridAdapter extends ArrayAdapter<String> {
    private Context context;
    private ImageLoaderHelper imageLoader;
    private String[] images;

    public ImageGridAdapter(Context context, int prodSize, String[] images) {
        super(context, 0, images);
        this.context = context;
        this.images = images;
        imageLoader = ImageLoaderHelper.getInstance(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_order_product, parent, false);
        ImageView ivProdImage = (ImageView) convertView
                .findViewById(R.id.ivProdImage);
        // The cast requires the image's parent in item_order_product to be a LinearLayout. The
        // size is set again on every bind because recycled cells keep their previous layout
        // params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivProdImage.getLayoutParams();
        
        // A single image gets one large 200 x 175 dp cell, while two or more get 80 x 80 dp
        // thumbnails, converted to pixels for the current screen density.
        if(images.length == 1){
        	layoutParams.width = DensityUtils.dipToPx(context, 200.0F);
        	layoutParams.height = DensityUtils.dipToPx(context, 175.0F);
        } else {
        	layoutParams.width = DensityUtils.dipToPx(context, 80.0F);
        	layoutParams.height = DensityUtils.dipToPx(context, 80.0F);
        }
        ivProdImage.setLayoutParams(layoutParams);
        
        imageLoader.display(ivProdImage, getItem(position));
        return convertView;
    }
}
