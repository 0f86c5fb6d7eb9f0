/*
 * Carries the parsed apply information and the server message to event listeners, tagged with the
 * get-apply-info type code. GetApplyInfoHandler builds it only when the reply's error code is
 * zero.
 */
package com.lorvirel.msp.waitingdeal.event;

import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

public class GetApplyInfoEvent extends WaitDealEvent{

	public ApplyInfoDTO applyInfoDTO;//所有的申请信息
	public String message;//返回信息
	
	public GetApplyInfoEvent(ApplyInfoDTO applyInfoDTO2, String message) {
		super();
		setEventType(CLIENT_EVENT_GET_APPLYINFO);
		this.applyInfoDTO=applyInfoDTO2;
		this.message=message;
	}

	public ApplyInfoDTO getApplyInfoDTO() {
		return applyInfoDTO;
	}

	public void setApplyInfoDTO(ApplyInfoDTO applyInfoDTO) {
		this.applyInfoDTO = applyInfoDTO;
	}


	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
}
