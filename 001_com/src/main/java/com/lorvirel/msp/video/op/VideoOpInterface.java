/*
 * Declares the policy-number check that the video module can request.
 */
package com.lorvirel.msp.video.op;

public interface VideoOpInterface {
	//校验保单号接口
	public void checkPolicyNo(String policyNo);
}
