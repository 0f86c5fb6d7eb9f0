/*
 * Event tagged SAVE_APPLYINFO_MSP that carries the SaveApplyInfoMspRspinfo given to its
 * constructor.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;

public class SaveApplyInfoMspEvent extends MobileSignEvent {
	
	public SaveApplyInfoMspRspinfo getSaveApplyInfoMspRspinfo() {
		return saveApplyInfoMspRspinfo;
	}

	public void setSaveApplyInfoMspRspinfo(SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo) {
		this.saveApplyInfoMspRspinfo = saveApplyInfoMspRspinfo;
	}

	/**
	 * The field is public as well as exposed through the accessors above, so writing it directly
	 * and calling the setter have the same effect.
	 */
	public SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo;
	
	public SaveApplyInfoMspEvent(
			SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo) {
		super(SAVE_APPLYINFO_MSP);
		this.saveApplyInfoMspRspinfo = saveApplyInfoMspRspinfo;
	}
	
}
