/*
 * Binds raffle products into item_raffle rows in one of three states, decided by the winner code
 * and the remaining count: waiting for the draw, still open for purchase, or announced with a
 * winner. The mode given at construction picks the purchase button label and which action buttons
 * show. BuyButtonListener handles purchase taps by adding to the cart and opening the cart screen.
 * ShowDialogListener opens a ParticipantPopup that carries the adapter's current keyword.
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

public class OngoingRaffleAdapter extends BaseListAdapter<Product> {
    BaseApplication app;
    /**
     * Scratch builder reused for each styled string in convert; it holds nothing between binds.
     */
    SpannableStringBuilder statusText = null;
    /**
     * Cart store built from the adapter's context, read by BuyButtonListener when it adds a
     * product.
     */
    LocalDataStore cartManager;

    /**
     * ShowDialogListener reads this at tap time, so a later setKeyword call also applies to rows
     * already bound.
     */
    String keyword;

    private int mode = 0;

    public OngoingRaffleAdapter(Context context, BaseApplication app, ArrayList<Product> data, int mode) {
        super(context, data, R.layout.item_raffle);
        this.mode = mode;
        this.app = app;
        cartManager = new LocalDataStore(context);
    }

    // 模式1：详情按钮可见，参与按钮按传入值显示
    // 模式2：隐藏参与和详情按钮
    private void setButtonsVisibility(int mode, Button btnJoin, Button btnDetail, int viewVisibility) {
        // Any mode other than 1 or 2 leaves both buttons as they were, which on a recycled row may
        // be the state set for a different product.
        switch (mode) {
            case 1:
                btnJoin.setVisibility(viewVisibility);
                btnDetail.setVisibility(View.VISIBLE);
                break;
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
        Button btnDetail = (Button) holder.getView(R.id.btnDetail);
        Button btnJoin = (Button) holder.getView(R.id.btnJoin);
        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);

        ProgressBar pb = (ProgressBar) holder.getView(R.id.progress_bar);
        // Total and joined counts must be integer text, or parseInt throws NumberFormatException.
        // For example, a total of 100 and 37 joined fill 37 percent of the bar.
        pb.setMax(Integer.parseInt(item.getTotalCount()));
        pb.setProgress(Integer.parseInt(item.getJoinedCount()));

        ImageLoader.displayImage(context, ivProduct, item.getImageUrl());

        holder.setText(R.id.tvTitle, "(第" + item.getPeriodNumber() + "期)" + item.getName());

        if (StringUtils.isEmpty(item.getWinnerCode())) {
            // 尚未揭晓
            if (StringUtils.isEmpty(item.getRemainCount()) || "0".equals(item.getRemainCount())) {
                finishedLayout.setVisibility(View.GONE);
                countdownLayout.setVisibility(View.VISIBLE);
                btnPurchase.setVisibility(View.GONE);
                setButtonsVisibility(mode, btnJoin, btnDetail, View.GONE);
                tvProdCount.setVisibility(View.GONE);

                String result = "...";
                statusText = new SpannableStringBuilder(result);
                statusText.setSpan(new ForegroundColorSpan(Color
                        .parseColor("#333333")), 0, "...".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setSpannedText(R.id.tvWinningUser, statusText);

                String count = item.getJoinTimes() + "人次";
                statusText = new SpannableStringBuilder(count);
                // The grey span covers the two characters of 人次 after the count. With join times
                // 15, the text 15人次 is grey over indices 2 to 4.
                statusText.setSpan(new ForegroundColorSpan(Color
                                .parseColor("#a8a8a8")), item.getJoinTimes().length(),
                        item.getJoinTimes().length() + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setSpannedText(R.id.tvProductCount, statusText);

                result = "请稍后正在揭晓倒计时...";
                statusText = new SpannableStringBuilder(result);
                statusText.setSpan(new ForegroundColorSpan(Color
                        .parseColor("#333333")), 0, result.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStatus.setText(statusText);
                holder.setSpannedText(R.id.tvProductPrice, statusText);
            } else if (StringUtils.isNotEmpty(item.getRemainCount())) {
                finishedLayout.setVisibility(View.VISIBLE);
                countdownLayout.setVisibility(View.GONE);
                btnPurchase.setVisibility(View.VISIBLE);
                setButtonsVisibility(mode, btnJoin, btnDetail, View.VISIBLE);
                tvProdCount.setVisibility(View.GONE);

                // BuyButtonListener decides by this label, so changing either string here needs
                // the same change there.
                if (mode == 1)
                    btnPurchase.setText("跟买");
                else
                    btnPurchase.setText("再买");
                btnPurchase.setOnClickListener(new BuyButtonListener(this,
                        btnPurchase, item));

                holder.setText(R.id.tvProdIssueAndCount, "总需人次：" + item.getTotalCount());
                holder.setText(R.id.tvProdIssuePurchased, item.getJoinedCount());
                holder.setText(R.id.tvProdIssueLuckyNo, item.getRemainCount());

                String result = "本期参与" + item.getJoinTimes() + "人次";
                statusText = new SpannableStringBuilder(result);
                // 本期参与 is four characters, so the span starting at 4 colors only the join count:
                // 本期参与15人次 is dark over indices 4 to 6.
                statusText.setSpan(new ForegroundColorSpan(Color
                        .parseColor("#333333")), 4, 4 + item.getJoinTimes().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStatus.setText(statusText);
            }
        }
        // 已开奖
        else {
            // A non-empty winner code means the draw is done. The countdown layout is reused to
            // show the winning code, the join count and the announce time.
            finishedLayout.setVisibility(View.GONE);
            countdownLayout.setVisibility(View.VISIBLE);
            btnPurchase.setVisibility(View.GONE);
            setButtonsVisibility(mode, btnJoin, btnDetail, View.GONE);
            tvProdCount.setVisibility(View.VISIBLE);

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
            statusText.setSpan(new ForegroundColorSpan(Color
                            .parseColor("#a8a8a8")), item.getJoinTimes().length(),
                    item.getJoinTimes().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvProductCount.setText(statusText);

            tvProductPrice.setText(item.getAnnounceTime());

            String result = "获得者 " + item.getWinnerName();
            statusText = new SpannableStringBuilder(result);
            // 获得者 plus its space is four characters, so the dark span from 4 covers exactly the
            // winner's name. getWinnerName must not return null.
            statusText.setSpan(new ForegroundColorSpan(Color
                    .parseColor("#333333")), 4, 4 + item.getWinnerName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvStatus.setText(statusText);

        }

        // Listeners are set on every bind because the row may be recycled and would otherwise
        // still point at another product.
        btnDetail.setOnClickListener(new ShowDialogListener(this, item));

        btnJoin.setOnClickListener(new ShowDialogListener(this, item));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
