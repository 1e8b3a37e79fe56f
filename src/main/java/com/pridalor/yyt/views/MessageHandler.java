/*
 * Empty Handler subclass; CountdownHandler extends it.
 */
package com.pridalor.yyt.views;

import android.os.Handler;

class MessageHandler extends Handler {
}
