/*
 * Binds ProductGroup rows with a joined count, a name and a nested grid of tag strings. Each row
 * with tags gets a new StringTagAdapter, which highlights the tag equal to the selected string
 * given to the constructor. Rows without tags hide the grid.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.ProductGroup;
import com.pridalor.yyt.views.ScrollGridView;

import java.util.ArrayList;

public class GroupAdapter extends BaseListAdapter<ProductGroup> {
    private Context context2;
    private String selected;
    /**
     * Holds only the most recently created tag adapter, because each bound row replaces it.
     */
    private StringTagAdapter grid;


    public GroupAdapter(Context context, ArrayList<ProductGroup> items, String selected) {
        super(context, items, R.layout.item_group);
        this.context2 = context;
        this.selected = selected;
    }

    private void bindGrid(ScrollGridView gridView, ArrayList<String> tags, String key) {
        grid = new StringTagAdapter(context2, tags, key);
        gridView.setAdapter(grid);
    }

    @Override
	public void convert(ViewHolder holder, View view, int position, ProductGroup bean) {
        holder.setText(R.id.joined, bean.getCount() + "人次");
        holder.setText(R.id.group_name, bean.getName());
        ScrollGridView gridView = (ScrollGridView) holder.getView(R.id.gridview);
		ArrayList<String> tags = bean.getTags();
		// A null or empty tag list hides the grid, and no tag adapter is built for that row.
		if (tags != null && tags.size() > 0) {
			gridView.setVisibility(View.VISIBLE);
			bindGrid(gridView, tags, this.selected);
		} else {
			gridView.setVisibility(View.GONE);
		}
    }
}
