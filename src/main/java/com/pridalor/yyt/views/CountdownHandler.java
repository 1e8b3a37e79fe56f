/*
 * Turns messages into countdown display changes on a CountdownTextView. Message 1 reads the stored
 * movie and service times and starts a CountdownTimer for their difference with a 10 ms interval.
 * That timer posts message 2 to show each formatted remainder and message 3 at the end. Message 3
 * shows the final text, writes both stored times back as "0" and commits, then sends message 1213
 * to the handler registered as "MainActivity".
 */
package com.pridalor.yyt.views;

import android.os.Handler;
import android.os.Message;

import org.apache.commons.lang3.StringUtils;

class CountdownHandler extends MessageHandler {
	final CountdownTextView view;

	CountdownHandler(CountdownTextView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			String movieTimeString = view.preferences.getString("movie_time",
					"0");
			String serviceTimeString = view.preferences.getString(
					"service_time", "0");
			if (StringUtils.isNotEmpty(movieTimeString)
					&& StringUtils.isNotEmpty(serviceTimeString)) {
				// The stored values are seconds, possibly fractional, turned into milliseconds:
				// "120.5" and "60" give 120500 − 60000 = 60500 ms. A non-numeric string makes
				// parseDouble throw NumberFormatException.
				long movieTime = (long) (Double.parseDouble(movieTimeString) * 1000);
				long serviceTime = (long) (Double
						.parseDouble(serviceTimeString) * 1000);
				view.timer = new CountdownTimer(view, movieTime - serviceTime,
						10);
				view.timer.start();
			}
			break;
		case 2:
			String time = msg.obj.toString();
			view.setText(time);
			break;
		case 3:
			view.setText(msg.obj.toString());

			// After this reset, a later message 1 computes 0 − 0 = 0 ms.
			view.editor.putString("movie_time", "0");
			view.editor.putString("service_time", "0");
			view.editor.commit();

			Handler mainActivityHandler = view.activityHub.getHandler("MainActivity");
			// A null lookup skips the notice; the display text and the reset still happen.
			if (mainActivityHandler != null) {
				Message message = Message.obtain();
				message.what = 1213;
				mainActivityHandler.sendMessage(message);
			}
			
			break;
		}
	}
}
