/*
 * Abstract BaseAdapter over an ArrayList that inflates one layout id for every row. getView gets a
 * recycled or new ViewHolder and hands it to the subclass's convert together with the item.
 * setItems swaps the list and refreshes the view. A null list shows as empty.
 */
package com.pridalor.yyt.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pridalor.yyt.entity.UserProfile;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	
	public Context context;
	/**
	 * The list reference is kept, not copied, so outside changes show after notifyDataSetChanged.
	 */
	protected ArrayList<T> items;
	protected int layoutId;
	protected LayoutInflater inflater;
	public UserProfile currentUser;	
	/**初始化页码*/
	protected int pageNo = 1;

	public BaseListAdapter(Context context, ArrayList<T> list, int id) {
		this.context = context;
		this.items = list;
		this.layoutId = id;
		inflater = LayoutInflater.from(context);
	}
	public void setCurrentUser(UserProfile currentUser){
		this.currentUser = currentUser;
		
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// A null list gives null for any position; otherwise an out-of-range position throws
		// IndexOutOfBoundsException.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// On reuse the holder comes from convertView's tag and the layout is not inflated again.
		ViewHolder holder = ViewHolder.obtain(context, convertView, parent, this.layoutId, position);
		convert(holder, holder.getRootView(), position, getItem(position));
		return holder.getRootView();
	}

	public abstract void convert(ViewHolder vh, View view, int pos, T bean);
    /**
     * Same flags as BaseActivity2.navigateTo, but the activity is started from the adapter's
     * context.
     */
    public void navigateTo(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this.context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		this.context.startActivity(intent);
	}
    public void setItems(ArrayList<T> items) {
        // Replaces the backing list and notifies observers so the attached list view redraws.
        this.items = items;
        notifyDataSetChanged();
    }
}
