package com.cydelia;

import android.widget.Toast;

/**
 * Static wrapper class that holds and cancels the in-flight toast so multiple
 * toasts
 * 
 * don't stack.
 */
public class ToastMaster {
	private static Toast sToast;

	private ToastMaster() {
	}

	/**
	 * Cancels the previous toast first, so only the newest stays visible.
	 */
	public static void setToast(Toast toast) {
		if (sToast != null)
			sToast.cancel();
		sToast = toast;
	}

	public static void cancelToast() {
		if (sToast != null)
			sToast.cancel();
		sToast = null;
	}
}
