/*
 * Declares two no-argument callbacks, deleteConfirm and deleteCancel.
 */
package com.lorvirel.msp.common.listener;

public interface OnDeleteListener
{
	public void deleteConfirm();
	
	public void deleteCancel();
}
