/*
 * Backs a grid of recently announced products. Products whose status is 1 show a live countdown;
 * the rest show the winner's mobile, join count and announce time. updateItems replaces the list,
 * starts an ItemCountDownTimer for each product that has none, then refreshes the grid. getView
 * rebinds each product's timer to the recycled row holder, so the timer updates whichever row now
 * shows that product. The timers are stored on the Product objects, so they outlive the row views.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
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
import com.pridalor.yyt.util.UiUtils;

import java.util.ArrayList;

public class CountdownAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Product> items;
	private GridView gridView;
	private int size;

	public CountdownAdapter(Context context, ArrayList<Product> items,
			GridView gridView, int size) {
		super();
		this.context = context;
		this.items = items;
		this.gridView = gridView;
		this.size = size;
	}

	public void updateItems(ArrayList<Product> items, String prodCount,
			String nowDate) {
		this.items = items;
		startCountdowns(this.items, prodCount, nowDate);
		notifyDataSetChanged();
	}

	/**
	 * Every product gets the same duration, because prodCount and nowDate are shared arguments
	 * read as seconds and scaled to milliseconds: prodCount 120.5 and nowDate 100 give 120500 -
	 * 100000 = 20500 ms. A product is skipped when its started flag is set or it already carries a
	 * timer, so repeated updates do not stack timers. parseDouble throws NumberFormatException for
	 * non-numeric text.
	 */
	public void startCountdowns(ArrayList<Product> results, String prodCount,
			String nowDate) {
		for (int i = 0; i < results.size(); i++) {
			Product p = results.get(i);
			if (!p.isCountdownStarted()) {
				long limitTime = (long) (Double.parseDouble(prodCount) * 1000);
				long nowTime = (long) (Double.parseDouble(nowDate) * 1000);
				long countdownTime = limitTime - nowTime;

				if (p.getCountDownTimer() == null) {
					ItemCountDownTimer timer = new ItemCountDownTimer(
							countdownTime, 10, p, this.gridView, null,
							"NewestAnnouncedActivity");
					p.setCountDownTimer(timer);
					p.setCountdownStarted(true);
					timer.start();
				}
			}
		}
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Product item = this.items.get(position);
		ItemViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_newest_announced,
					null);
			holder = new ItemViewHolder();
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.ivAnnounceImage);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tvAnnounceCount);
			holder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.bottomLayout1);
			holder.priceLayout = (LinearLayout) convertView
					.findViewById(R.id.bottomLayout);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tvAnnouncedProdPrice);
			holder.quantityView = (TextView) convertView
					.findViewById(R.id.tvProdQuantity);
			holder.originalPriceView = (TextView) convertView
					.findViewById(R.id.tvOriginalPrice);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.tvProdSubtitle);
			// timeView is looked up by the same id as priceView, so both fields refer to one
			// TextView, the one that receives the countdown text.
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tvAnnouncedProdPrice);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		ImageLoader.displayImage(context, holder.statusIcon, item.getImageUrl());
		UiUtils.setAspectWidth(holder.statusIcon, size);

		holder.countView.setText(item.getName());
		// 状态为"1"时显示倒计时
		if ("1".equals(item.getStatus())) {
			holder.bottomLayout.setVisibility(View.VISIBLE);
			holder.priceLayout.setVisibility(View.GONE);
			// Only products that already got a timer in startCountdowns are rebound. For example,
			// a grid count of 12 with 10 adapter rows puts row 3 at grid index 12 - 10 + 3 = 5.
			if (item.getCountDownTimer() != null) {
				// Rebinds the timer to this holder and position, because the row view may have
				// been recycled from another product.
				// The grid counts its header cells before this adapter's rows.
				item.getCountDownTimer().bindHolder(holder, gridView.getCount() - getCount() + position);
			}
			holder.timeView.setText(item.getCountdownText());
		} else {
			UserProfile postUser = item.getWinner();
			holder.bottomLayout.setVisibility(View.GONE);
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.quantityView.setText(postUser.getMobile());
			holder.originalPriceView.setText(postUser.getJoinCount() + "次");
			holder.subtitleView.setText(item.getAnnounceTime());
		}
		return convertView;
	}
}
