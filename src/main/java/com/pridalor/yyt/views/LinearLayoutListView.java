package com.pridalor.yyt.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.pridalor.yyt.util.DensityUtils;

/**
 * Vertical list that lays out every row of its adapter at once, so it can sit inside a scroll
 * view, with a load-more footer below the rows. The footer shows while more rows may come,
 * setNoMoreData hides it and resetLoadMore shows it again. Rows are rebuilt whenever the adapter
 * reports a change.
 */
public class LinearLayoutListView extends LinearLayout implements View.OnClickListener {

	private BaseAdapter adapter;
	private View footerView;
	private ItemClickListener itemClickListener;
	/** Space below each row, in px. */
	private int bottomMargin;
	/** Footer height in px; 0 keeps the footer's own height. */
	private int footerHeight;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			bindRows();
		}

		@Override
		public void onInvalidated() {
			bindRows();
		}
	};

	public LinearLayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		bindRows();
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void addFooterView(View footer) {
		this.footerView = footer;
		bindRows();
	}

	/**
	 * Sets the space below each row, in dp.
	 */
	public void setBottomMargin(int dp) {
		bottomMargin = DensityUtils.dipToPx(getContext(), dp);
		bindRows();
	}

	/**
	 * Sets the footer height, in dp.
	 */
	public void setlayoutHeight(int dp) {
		footerHeight = DensityUtils.dipToPx(getContext(), dp);
		bindRows();
	}

	/**
	 * A page has arrived: the rows show the adapter's items and the footer stays for the next page.
	 */
	public void onLoadMoreComplete() {
		bindRows();
		setFooterVisibility(View.VISIBLE);
	}

	/**
	 * The last page has arrived: the footer is hidden.
	 */
	public void setNoMoreData() {
		setFooterVisibility(View.GONE);
	}

	/**
	 * Paging starts again (refresh): the footer shows again.
	 */
	public void resetLoadMore() {
		setFooterVisibility(View.VISIBLE);
	}

	private void setFooterVisibility(int visibility) {
		if (footerView != null) {
			footerView.setVisibility(visibility);
		}
	}

	private void bindRows() {
		removeAllViews();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View row = adapter.getView(i, null, this);
			ViewGroup.LayoutParams params = row.getLayoutParams();
			LayoutParams lp = params == null ? generateDefaultLayoutParams() : generateLayoutParams(params);
			if (bottomMargin > 0) {
				lp.bottomMargin = bottomMargin;
			}
			row.setOnClickListener(this);
			addView(row, lp);
		}
		if (footerView != null) {
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					footerHeight > 0 ? footerHeight : LayoutParams.WRAP_CONTENT);
			addView(footerView, lp);
		}
	}

	@Override
	public void onClick(View row) {
		// Rows come first among the children, so a row's index is its adapter position.
		int position = indexOfChild(row);
		if (itemClickListener != null && position >= 0 && position < adapter.getCount()) {
			itemClickListener.onItemClick(this, row, position, adapter.getItem(position));
		}
	}
}
