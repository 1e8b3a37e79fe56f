/*
 * Binds participant rows: user name, avatar loaded through ImageLoaderHelper, a "参与了N人次" line with
 * the number highlighted, and the lucky info text. A null item binds nothing, so the reused row
 * keeps whatever it showed before.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.views.CircleImageView;

import java.util.ArrayList;

/**
 * 参与列表
 */
public class ParticipantAdapter extends BaseListAdapter<UserProfile> {

	public ParticipantAdapter(Context context, ArrayList<UserProfile> items) {
		super(context, items, R.layout.item_participant_info);
	}

	@Override
	public void convert(ViewHolder holder, View convertView, int position,
			UserProfile item) {
		if (item != null) {
			holder.setText(R.id.tv_participant_username, item.getUserName());

			TextView lucky = (TextView) holder
					.getView(R.id.tv_participant_winner);
			CircleImageView iv_avatar = (CircleImageView) holder
					.getView(R.id.iv_avatar);

			ImageLoaderHelper.displayImage(context, iv_avatar, item.getAvatarUrl());
			String count = "参与了" + item.getJoinCount() + "人次";
			SpannableStringBuilder style = new SpannableStringBuilder(count);
			// The prefix "参与了" has three characters, so the span starts at 3: join count "25"
			// gives "参与了25人次", with characters 3 up to 5 coloured #333333.
			style.setSpan(
					new ForegroundColorSpan(Color.parseColor("#333333")),
					3,
					3 + item.getJoinCount().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.setSpannedText(R.id.tv_participant_history, style);
			// The lucky info goes into the winner view fetched above, while the other texts go
			// through the holder.
			lucky.setText(item.getLuckyInfo());
		}
	}

}
