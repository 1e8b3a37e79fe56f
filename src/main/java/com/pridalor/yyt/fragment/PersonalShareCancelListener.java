/*
 * When the loading dialog is cancelled, calls cancelTextTasks on PersonalShareFragment, the
 * fragment that hands its PersonalShareLoadTask to addTextTask.
 */
package com.pridalor.yyt.fragment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class PersonalShareCancelListener implements OnCancelListener {

	final PersonalShareFragment fragment;
	
	PersonalShareCancelListener(PersonalShareFragment f) {
		fragment = f;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.cancelTextTasks();
	}
	
}
