package com.pridalor.yyt.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView with header views that scroll with the items. Each header takes a whole row: its first
 * cell holds the header in a full-width HeaderFooterLayout, the other cells are empty of the same
 * height.
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private final ArrayList<HeaderFooterLayout> headers = new ArrayList<HeaderFooterLayout>();
	private HeaderGridAdapter headerAdapter;
	/** Column count of the last measure; auto-fit columns are known only once measured. */
	private int columns = 1;

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View v) {
		HeaderFooterLayout layout = new HeaderFooterLayout(this, getContext());
		layout.addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		headers.add(layout);
		if (headerAdapter != null) {
			headerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Removes the given header view from the grid; a view that is not a header is ignored.
	 */
	public void removeLoadMoreView(View v) {
		for (int i = 0; i < headers.size(); i++) {
			if (headers.get(i).getChildAt(0) == v) {
				headers.remove(i);
				if (headerAdapter != null) {
					headerAdapter.notifyDataSetChanged();
				}
				return;
			}
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		headerAdapter = adapter == null ? null : new HeaderGridAdapter(adapter);
		super.setAdapter(headerAdapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The header rows take one cell per column, so a new column count changes the cell count.
		int measured = Math.max(getNumColumns(), 1);
		if (measured != columns) {
			columns = measured;
			if (headerAdapter != null) {
				headerAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Puts the header cells before the items of the wrapped adapter.
	 */
	private class HeaderGridAdapter extends BaseAdapter {
		final ListAdapter adapter;

		HeaderGridAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerCells() {
			return headers.size() * columns;
		}

		@Override
		public int getCount() {
			return headerCells() + adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return position < headerCells() ? null : adapter.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= headerCells() && adapter.isEnabled(position - headerCells());
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return position < headerCells() ? AdapterView.ITEM_VIEW_TYPE_IGNORE
					: adapter.getItemViewType(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCells()) {
				return adapter.getView(position - headerCells(), convertView, parent);
			}
			final HeaderFooterLayout header = headers.get(position / columns);
			if (position % columns == 0) {
				return header;
			}
			// The grid starts each row below the row's last cell, so the empty cells take the
			// height of the header measured just before them.
			View empty = new View(parent.getContext()) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
				}
			};
			empty.setVisibility(View.INVISIBLE);
			return empty;
		}
	}
}
