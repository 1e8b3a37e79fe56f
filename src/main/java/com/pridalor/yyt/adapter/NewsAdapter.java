/*
 * Lists messages in row layouts chosen by message type: type 2 uses item_newslist and any other
 * type uses item_news. getItemViewType reports the type as well, so the list only hands back a
 * recycled row of the same view type. That keeps the NewsViewHolder stored in the row's tag
 * matching its layout.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.entity.Message2;
import com.pridalor.yyt.util.ImageLoader;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Message2> items;
	private LayoutInflater inflater;

	public NewsAdapter(Context context, ArrayList<Message2> items) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Replaces the backing list and redraws. Passing null shows an empty list, because getCount
	 * then returns 0.
	 */
	public void setItems(ArrayList<Message2> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * There are three view types because getItemViewType returns 0, 1 or 2, and its values must
	 * stay below this count.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 maps to 1 and type 2 to 2; null or any other type maps to 0.
		Message2 message = items.get(position);
		String type = message.getType();
		if ("1".equals(type)) {
			return 1;
		}
		else if ("2".equals(type)) {
			return 2;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Message2 message = items.get(position);
		String type = message.getType();
		NewsViewHolder holder = null;
		if (convertView == null) {
			if ("1".equals(type)) {
				convertView = inflater.inflate(R.layout.item_news, parent,
						false);
			}
			else if ("2".equals(type)) {
				convertView = inflater.inflate(R.layout.item_newslist, parent,
						false);
			}
			else {
				convertView = inflater.inflate(R.layout.item_news, parent,
						false);
			}
			holder = new NewsViewHolder(this);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tvNewsTitle);
			holder.icon = (ImageView) convertView.findViewById(R.id.ivNewsIcon);
			holder.descText = (TextView) convertView
					.findViewById(R.id.tvAccountBalance);
			holder.avatar = (ImageView) convertView.findViewById(R.id.ivAvatar);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tvUserName);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		// Every row shows the notice icon and puts the sender's name in both the title and name
		// fields, so getSender() must not return null.
		holder.icon.setImageResource(R.drawable.broadcast_icon_notice);
		holder.titleText.setText(message.getSender().getName());
		ImageLoader.displayImage(context, holder.avatar, message.getSender().getAvatar());
		holder.nameText.setText(message.getSender().getName());
		holder.descText.setText(message.getContent());
		return convertView;
	}
}
