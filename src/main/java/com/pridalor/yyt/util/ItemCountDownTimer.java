/*
 * Counts down one product's remaining time and writes it as mm:ss:cc into the grid cell that
 * currently shows that product. The same text is copied into the product's status text. The cell
 * is found on every tick from the stored adapter position minus the grid's first visible position,
 * and its holder is read from the view tag. When time runs out, the cell and product get a
 * calculating placeholder and the Handler registered in ActivityHub under this timer's key gets a
 * fixed message. bindHolder sets the position; until it is called, the position is 0.
 */
package com.pridalor.yyt.util;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.base.ActivityHub;

public class ItemCountDownTimer extends CountDownTimer {

	private Product product;
	private ItemViewHolder holder;
	private GridView gridView;
	private int position;
	private String itemKey;
	private ActivityHub activityHub;
	private Handler handler;

	/**
	 * The product is marked as started here, at construction, before start() runs.
	 */
	public ItemCountDownTimer(long millisInFuture, long countDownInterval, Product product, GridView gridView,
			ItemViewHolder holder, String key) {
		super(millisInFuture, countDownInterval);
		this.product = product;
		this.gridView = gridView;
		this.holder = holder;
		this.position = 0;
		this.itemKey = key;
		this.activityHub = ActivityHub.getInstance();
		product.setCountdownStarted(true);
	}

	/**
	 * Only the position matters to the callbacks, which read the holder from the child view's tag
	 * rather than from this field.
	 */
	public void bindHolder(ItemViewHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onFinish() {
		final int visiblePosition = gridView.getFirstVisiblePosition();
		// This converts the adapter index to a child index. For example, position 7 with first
		// visible 4 gives child 3. A negative value means the cell has scrolled above the screen.
		final int timePosition = position - visiblePosition;
		if (timePosition >= 0) {
			// getChildAt returns null when the index is past the last visible child, so cells
			// below the screen are skipped here.
			View view = gridView.getChildAt(timePosition);
			if (view != null) {
				ItemViewHolder holder = (ItemViewHolder) view.getTag();
				if (holder != null) {
					holder.timeView.setText("正在计算...");
				}
			}
		}
		product.setStatusText("正在计算...");
		this.cancel();
		// The handler is looked up at finish time, so whichever handler is registered under the
		// key at that moment is the one notified.
		handler = activityHub.getHandler(this.itemKey);
		if (handler != null) {
			handler.sendEmptyMessage(1020201);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		final int visiblePosition = gridView.getFirstVisiblePosition();
		final int timePosition = position - visiblePosition;
		// sb stays null while the cell is off screen, and the product's status text is then left
		// as it was.
		StringBuffer sb = null;
		if (timePosition >= 0) {
			View view = gridView.getChildAt(timePosition);
			if (view != null) {
				ItemViewHolder holder = (ItemViewHolder) view.getTag();
				sb = new StringBuffer();
				long hour = (millisUntilFinished / 1000) / 3600;
				long minute = (millisUntilFinished / 1000) % 3600 / 60;
				long second = (millisUntilFinished / 1000) % 60;
				// Worked example: 65432 ms gives minute 65 % 3600 / 60 = 1, second 5, and
				// hundredths (65432 − 65000) / 10 = 43, so the text is "01:05:43".
				int m_second = (int) (millisUntilFinished - (millisUntilFinished / 1000) * 1000) / 10;
				if (minute < 10) {
					sb.append(0).append(minute).append(":");
				} else {
					sb.append(minute).append(":");
				}
				if (second < 10) {
					sb.append(0).append(second).append(":");
				} else {
					sb.append(second).append(":");
				}
				if (m_second < 10) {
					sb.append(0).append(m_second);
				} else {
					sb.append(m_second);
				}
				if (holder != null) {
					holder.timeView.setText(sb.toString());
				}
			}
		}
		if (sb != null) {
			product.setStatusText(sb.toString());
		}
	}
}
