/*
 * List adapter over PicGroup entries shown as lv_item rows: group name, image count in
 * parentheses, and the group's first image loaded through PicLoader. Rows are recycled with an
 * ImageHolder kept as the view tag. Before loading, the image view's tag is set to the first
 * image's imagePath. picLoadCallback only sets a bitmap when params[0] still equals that tag, so a
 * late result for a recycled row is dropped.
 */
package com.pridalor.yyt.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.widget.pic.ImageLoadCallback;
import com.pridalor.yyt.widget.pic.PicGroup;
import com.pridalor.yyt.widget.pic.PicLoader;

import java.util.List;

public class ImageGroupAdapter extends BaseAdapter {
    final String tag = getClass().getSimpleName();

    Activity activity;
    List<PicGroup> groups;
    PicLoader picLoader;

    public ImageGroupAdapter(Activity activity, List<PicGroup> groups) {
        this.activity = activity;
        this.groups = groups;

        picLoader = new PicLoader();
    }

    public int getCount() {
        return groups.size();
    }

    public Object getItem(int position) {
        return groups.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        if (convertView == null) {
            holder = new ImageHolder(this);
            convertView = View.inflate(activity, R.layout.lv_item, null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
            holder.priceView = (TextView) convertView.findViewById(R.id.price_view);
            convertView.setTag(holder);

        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        PicGroup group = groups.get(position);
        // For example, a count of 12 shows "(12)".
        holder.priceView.setText("(" + group.count + ")");
        holder.titleView.setText(group.name);

        if (group.images != null && group.images.size() > 0) {
            final String defText = group.images.get(0).thumbnailPath;
            final String pid = group.images.get(0).imagePath;
            // imagePath becomes the tag the callback compares against, so it must be set before
            // loadBitmap starts.
            holder.imageView.setTag(pid);
            picLoader.loadBitmap(holder.imageView, defText, pid, picLoadCallback);

        } else {
            // 数据缺失处理
            holder.imageView.setImageBitmap(null);
        }
        return convertView;
    }

    /**
     * 根据tag放入已下载的图片
     */
    ImageLoadCallback picLoadCallback = new ImageLoadCallback() {

        @Override
        public void onImageLoaded(ImageView img, Bitmap bitmap, Object... params) {
            // params[0] must be a String; otherwise the cast throws, and an empty params array
            // throws ArrayIndexOutOfBoundsException.
            String tag = (String) params[0];
            if (img == null) {
                return;
            }
            // A mismatch means the view was rebound to another group while the bitmap loaded.
            if (!tag.equals(img.getTag())) {
                return;
            }
            img.setImageBitmap(bitmap);
        }
    };

}
