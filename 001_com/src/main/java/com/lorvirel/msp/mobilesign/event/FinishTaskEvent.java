/*
 * Event carrying a FinishTaskRsp; the constructor stores the response, and the accessors read or
 * replace it.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.FinishTaskRsp;

public class FinishTaskEvent extends MobileSignEvent {

	/**
	 * Package-private, so classes in this package can reach it directly.
	 */
	FinishTaskRsp finishTaskRsp;

	public FinishTaskRsp getFinishTaskRsp() {
		return finishTaskRsp;
	}

	public void setFinishTaskRsp(FinishTaskRsp finishTaskRsp) {
		this.finishTaskRsp = finishTaskRsp;
	}

	public FinishTaskEvent(FinishTaskRsp finishTaskRsp) {
		// Event code FINISH_TASK_SUCCESS.
		super(FINISH_TASK_SUCCESS);
		this.finishTaskRsp = finishTaskRsp;
	}
}
