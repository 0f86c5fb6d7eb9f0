/*
 * Callback for a confirm action that receives a message string, or for a cancel.
 */
package com.valtato.signpad.widget;

public interface CallBtnOkClick {
	public void doClick(final String msg);
	public void doCancel();
}
