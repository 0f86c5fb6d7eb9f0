/*
 * Event tagged ISSUE_BY_BARCODE that exposes its IssueByBarCodeRspinfo as a public field, with no
 * getter or setter.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.IssueByBarCodeRspinfo;

public class IssueByBarCodeEvent  extends MobileSignEvent{

	public IssueByBarCodeRspinfo rspInfo;
	
	public IssueByBarCodeEvent(IssueByBarCodeRspinfo rspInfo) {
		super(ISSUE_BY_BARCODE);
		this.rspInfo = rspInfo;
	}
}
