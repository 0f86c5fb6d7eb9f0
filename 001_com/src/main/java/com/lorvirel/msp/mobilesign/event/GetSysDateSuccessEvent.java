/*
 * Event tagged GET_SYSDATE_SUCCESS that carries a GetSysDateRsp; the field is package-private, so
 * code outside this package reads and replaces it through the getter and setter.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetSysDateRsp;

public class GetSysDateSuccessEvent extends MobileSignEvent {
		
		GetSysDateRsp getSysDateRsp;
		
		
		public GetSysDateRsp getGetSysDateRsp() {
			return getSysDateRsp;
		}

		public void setGetSysDateRsp(GetSysDateRsp getSysDateRsp) {
			this.getSysDateRsp = getSysDateRsp;
		}

		public GetSysDateSuccessEvent(GetSysDateRsp getSysDateRsp) {
			
			super(GET_SYSDATE_SUCCESS);
			
			this.getSysDateRsp = getSysDateRsp;
		}
	}
