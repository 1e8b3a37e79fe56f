/*
 * Binds raffle products into item_raffle rows like OngoingRaffleAdapter, with three states chosen
 * by the winner code and the remaining count. Its purchase button uses AddToCartListener, which
 * also broadcasts the cart change, and it sets no listeners on the detail and join buttons. Mode 2
 * hides those two buttons. Mode 1 labels the purchase button 跟买, and every other mode labels it
 * 再买.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ImageLoader;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class RaffleItemAdapter extends BaseListAdapter<Product> {
	BaseApplication app;
	SpannableStringBuilder statusText = null;
	LocalDataStore cartManager;

	private int mode = 0;

	public RaffleItemAdapter(Context context, BaseApplication app,
			ArrayList<Product> data, int mode) {
		super(context, data, R.layout.item_raffle);
		this.mode = mode;
		this.app = app;
		cartManager = new LocalDataStore(context);
	}

	// 模式2：隐藏参与和详情按钮
	private void setButtonsVisibility(int mode, Button btnJoin, Button btnDetail) {
		// Only mode 2 changes anything. In other modes the buttons keep the visibility from the
		// layout, or from the product last bound to the recycled row.
		switch (mode) {
		case 2:
			btnJoin.setVisibility(View.GONE);
			btnDetail.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void convert(ViewHolder holder, View v, int position, Product item) {
		ImageView ivProduct = (ImageView) holder.getView(R.id.ivImage);
		LinearLayout finishedLayout = (LinearLayout) holder.getView(R.id.rlFinished);
		LinearLayout countdownLayout = (LinearLayout) holder.getView(R.id.rlCountdown);
		TextView tvProdCount = (TextView) holder.getView(R.id.tvProdCount);
		Button btnPurchase = (Button) holder.getView(R.id.btnPurchase);
		TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
		Button btnDetail = (Button) holder.getView(R.id.btnDetail);
		Button btnJoin = (Button) holder.getView(R.id.btnJoin);

		// This runs before the state branches, which never touch these two buttons, so the mode
		// alone decides them.
		setButtonsVisibility(mode, btnJoin, btnDetail);

		ProgressBar pb = (ProgressBar) holder.getView(R.id.progress_bar);
		// parseInt throws NumberFormatException when the total or joined count is not integer
		// text, so both fields must be numeric strings.
		pb.setMax(Integer.parseInt(item.getTotalCount()));
		pb.setProgress(Integer.parseInt(item.getJoinedCount()));

		ImageLoader.displayImage(context, ivProduct, item.getImageUrl());

		holder.setText(R.id.tvTitle, "(第" + item.getPeriodNumber() + "期)" + item.getName());

		if (StringUtils.isEmpty(item.getWinnerCode())) {
			// 尚未揭晓
			if (!StringUtils.isEmpty(item.getRemainCount())
					&& !"0".equals(item.getRemainCount())) {
				if (StringUtils.isNotEmpty(item.getRemainCount())) {
					finishedLayout.setVisibility(View.VISIBLE);
					countdownLayout.setVisibility(View.GONE);
					btnPurchase.setVisibility(View.VISIBLE);
					tvProdCount.setVisibility(View.GONE);

					if (mode == 1)
						btnPurchase.setText("跟买");
					else
						btnPurchase.setText("再买");
					// Setting a new listener on each bind keeps the tap tied to the product shown
					// now, not to one bound earlier to this recycled row.
					btnPurchase.setOnClickListener(new AddToCartListener(this,
							item, btnPurchase));

					holder.setText(R.id.tvProdIssueAndCount, "总需人次："
							+ item.getTotalCount());
					holder.setText(R.id.tvProdIssuePurchased, item.getJoinedCount());
					holder.setText(R.id.tvProdIssueLuckyNo, item.getRemainCount());

					String count = "本期参与" + item.getJoinTimes() + "人次";
					statusText = new SpannableStringBuilder(count);
					// The span starts after the four characters of 本期参与, so only the count is
					// dark: join times 8 gives 本期参与8人次, colored over indices 4 to 5.
					statusText.setSpan(new ForegroundColorSpan(Color
							.parseColor("#333333")), 4, 4 + item.getJoinTimes().length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvStatus.setText(statusText);
				}
			} else {
				finishedLayout.setVisibility(View.GONE);
				countdownLayout.setVisibility(View.VISIBLE);
				btnPurchase.setVisibility(View.GONE);
				tvProdCount.setVisibility(View.GONE);

				statusText = new SpannableStringBuilder("...");
				statusText.setSpan(new ForegroundColorSpan(Color
						.parseColor("#333333")), 0, "...".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.setSpannedText(R.id.tvWinningUser, statusText);

				String count = item.getJoinTimes() + "人次";
				statusText = new SpannableStringBuilder(count);
				// Grey covers 人次, the two characters right after the count, for example indices 3
				// to 5 in 120人次.
				statusText.setSpan(new ForegroundColorSpan(Color
						.parseColor("#a8a8a8")), item.getJoinTimes().length(), item.getJoinTimes()
						.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.setSpannedText(R.id.tvProductCount, statusText);

				statusText = new SpannableStringBuilder("请稍后正在揭晓倒计时...");
				statusText.setSpan(new ForegroundColorSpan(Color
						.parseColor("#333333")), 0, "请稍后正在揭晓倒计时...".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvStatus.setText(statusText);
				holder.setSpannedText(R.id.tvProductPrice, statusText);
			}
		} else {
			// A winner code means the draw is done. The countdown layout then carries the winning
			// code, join count and announce time instead of placeholders.
			finishedLayout.setVisibility(View.GONE);
			countdownLayout.setVisibility(View.VISIBLE);
			btnPurchase.setVisibility(View.GONE);
			tvProdCount.setVisibility(View.VISIBLE);

			// 已开奖
			TextView tvWinningUser = (TextView) holder
					.getView(R.id.tvWinningUser);
			TextView tvProductCount = (TextView) holder
					.getView(R.id.tvProductCount);
			TextView tvProductPrice = (TextView) holder
					.getView(R.id.tvProductPrice);

			tvWinningUser.setText(item.getWinnerCode());
			tvProdCount.setText(item.getJoinTimes() + "人次");
			
			String count = item.getJoinTimes() + "人次";
			statusText = new SpannableStringBuilder(count);
			statusText.setSpan(new ForegroundColorSpan(Color.parseColor("#a8a8a8")),item.getJoinTimes().length(), item.getJoinTimes().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvProductCount.setText(statusText);
			
			tvProductPrice.setText(item.getAnnounceTime());

			String result = "获得者 " + item.getWinnerName();
			statusText = new SpannableStringBuilder(result);
			// The offset 4 skips 获得者 and its space, so the dark span matches the winner's name; a
			// null name throws here.
			statusText.setSpan(new ForegroundColorSpan(Color
					.parseColor("#333333")), 4, 4 + item.getWinnerName().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvStatus.setText(statusText);
		}
	}
}
