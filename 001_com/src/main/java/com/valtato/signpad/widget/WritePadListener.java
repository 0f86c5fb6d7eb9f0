/*
 * Callback that receives a result object with a sign string, or a cancel notice.
 */
package com.valtato.signpad.widget;

public interface WritePadListener {


		void refreshActivity(Object object, String sign);

		void cancel();
	}
