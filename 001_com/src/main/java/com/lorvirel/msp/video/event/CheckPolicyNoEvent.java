/*
 * Carries a parsed policy-number check reply to listeners, tagged with the CHECK_POLICY_NO_EVENT
 * type code.
 */
package com.lorvirel.msp.video.event;

import com.lorvirel.msp.video.parse.CheckPolicyNoRspInfo;

public class CheckPolicyNoEvent extends VideoEvent{
	public CheckPolicyNoRspInfo checkPolicyNoRspInfo;
	public CheckPolicyNoEvent(CheckPolicyNoRspInfo checkPolicyNoRspInfo) {
		super(VideoEvent.CHECK_POLICY_NO_EVENT);
		this.checkPolicyNoRspInfo = checkPolicyNoRspInfo;
	}

}
