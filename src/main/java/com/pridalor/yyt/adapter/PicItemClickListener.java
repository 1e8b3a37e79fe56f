/*
 * Handles a tap on one grid thumbnail by toggling its item's selected flag. It keeps the adapter's
 * selectedCount, selectedPaths, listener and the cell's views in step with that flag. When the
 * limit is already reached, a tap on an unselected picture posts message 0 to the adapter's
 * handler instead of selecting it.
 */
package com.pridalor.yyt.adapter;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.pridalor.shop.R;
import com.pridalor.yyt.widget.pic.PhotoPicker;
import com.pridalor.yyt.widget.pic.PicItem;

/**
 * Toggles one picture. The total of PhotoPicker.paths and this grid's picks is capped at 9.
 */
class PicItemClickListener implements OnClickListener {

	private final int position;
	private final PicItem item;
	private final PicGridHolder holder;

	PicItemClickListener(PicGridAdapter adapter, int position,
			PicItem item, PicGridHolder holder) {
		owner = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	public void onClick(View view) {
		String path = owner.pics.get(position).imagePath;
		// 最多选择9张
		if (PhotoPicker.paths.size() + owner.selectedCount < 9) {
			item.selected = !item.selected;
			if (item.selected) {
				holder.checkView.setImageResource(R.drawable.pic_check);
				holder.overlay.setBackgroundResource(R.drawable.pic_selected_overlay);
				owner.selectedCount++;
				// The listener is told before selectedPaths changes, so it sees the new count
				// while the map still holds the old set.
				if (owner.listener != null) {
					owner.listener.onCountChanged(owner.selectedCount);
				}
				// The path is both key and value, so the map holds each path once, however often
				// it is put.
				owner.selectedPaths.put(path, path);
			} else if (!item.selected) {
				holder.checkView.setImageResource(-1);
				holder.overlay.setBackgroundColor(0);
				owner.selectedCount--;
				if (owner.listener != null) {
					owner.listener.onCountChanged(owner.selectedCount);
				}
				owner.selectedPaths.remove(path);
			}
		} else if (PhotoPicker.paths.size() + owner.selectedCount >= 9) {
			// Deselecting stays possible at the limit, which frees a slot for another pick.
			if (item.selected) {
				item.selected = !item.selected;
				holder.checkView.setImageResource(-1);
				holder.overlay.setBackgroundColor(0);
				owner.selectedCount--;
				if (owner.listener != null) {
					owner.listener.onCountChanged(owner.selectedCount);
				}
				owner.selectedPaths.remove(path);
			} else {
				Message.obtain(owner.handler, 0).sendToTarget();
			}
		}
	}

	final PicGridAdapter owner;
}
