/*
 * Callback that gets the position of the tapped list row; ListDialogBuilder numbers rows from 1.
 */
package com.pridalor.yyt.widget.dialog;

public interface ItemSelectListener {
	public void onItemSelected(int id);
}
