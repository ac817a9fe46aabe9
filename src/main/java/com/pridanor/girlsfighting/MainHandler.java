/*
 * Main-thread handler that acts only on message 0: it treats obj as an item index and starts that
 * purchase through the payment bridge.
 */
package com.pridanor.girlsfighting;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
	
	@Override
	public final void handleMessage(Message action) {
		if (action.what == 0) {
			int selectedItem = ((Integer) action.obj).intValue();
			MainActivity.paymentBridge.onProgress(selectedItem);
		}
	}
	
}
