/*
 * Carries the task list parsed from the server reply and its message, tagged with the
 * query-waiting-task type code. QueryWaitingTaskHandler creates it only on a zero error code, and
 * the setters let a listener replace either field afterwards.
 */
package com.lorvirel.msp.waitingdeal.event;

import com.lorvirel.msp.mobilesign.entity.MspTask;

import java.util.List;

public class WaitingTaskEvent extends WaitDealEvent{
	
	public List<MspTask> msptaskList;
	public String message;
	
	public WaitingTaskEvent(List<MspTask> msptaskList2, String message) {
		super();
		setEventType(CLIENT_EVENT_QUERY_WAITING_TASK);
		this.msptaskList=msptaskList2;
		this.message=message;
	}

	public List<MspTask> getMsptaskList() {
		return msptaskList;
	}

	public void setMsptaskList(List<MspTask> msptaskList) {
		this.msptaskList = msptaskList;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	

	
	
	
}
