/*
 * Tracks which stored server IP is current and which have been tried, in a static status list
 * shared by one lazily made instance. getIntance builds the list from the stored service list and
 * must run first, since updateIpStatusList uses the list without a null check. getNextIp moves to
 * the next untested entry, and updateIpStatusList rebuilds the list after the stored list changes.
 */
package com.lorvirel.msp.common.base.servicelist;

import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.preference.ApplicationSharedPreferences;

import java.util.Vector;

/**
 * ip相关操作类
 *
 */
public class IpHandler {

	private static IpHandler handler = null;
	
	private IpHandler(){
		// do nothing
	}
	
	public static IpHandler getIntance(){
		
		if ( handler == null ){
			
			handler = new IpHandler();
			
			ipStatusList = new Vector<IpStatus>();
			
			
			Vector<String> ipList = ServiceListManager.getServiceList().ip_list;
			currIp = ApplicationSharedPreferences.getCurrServiceIp();
			LorviRelLog.logError("currIP="+currIp);
			
			boolean haveCurrIp = false;
			
			for( int i=0;i<ipList.size();i++ ){
				
				// Exact string match against the stored current IP; every other entry starts as
				// untested.
				if ( currIp.equals(ipList.get(i)) ){
					
					haveCurrIp = true;
					
					ipStatusList.addElement(new IpStatus(IpStatus.STATUS_CURR, ipList.elementAt(i)));
					
				}else{
					
					ipStatusList.addElement(new IpStatus(IpStatus.STATUS_UNTEST, ipList.elementAt(i)));
					
				}
				
			}
			
			// When the stored current IP is not in the list, the first entry becomes current and
			// is saved back, so the preferences and the list agree.
			if ( !haveCurrIp ){
				
				ipStatusList.firstElement().status = IpStatus.STATUS_CURR;
				currIp = ipStatusList.firstElement().ip;
				
				ApplicationSharedPreferences.setCurrServiceIp(currIp);
			}
			
		}
		
		return handler;
	}
	
	private static Vector<IpStatus> ipStatusList;
	private static String currIp;
	
	private void clearCurrIp(){
		
		for( int i=0;i<ipStatusList.size();i++ ){
			
			if( ipStatusList.elementAt(i).status == IpStatus.STATUS_CURR ){
				
				ipStatusList.elementAt(i).status = IpStatus.STATUS_TESTED;
			}
			
		}
		
	}
	
	public void updateIpStatusList(){
		
		Vector<String> ipList = ServiceListManager.getServiceList().ip_list;
		
		boolean haveCurrIp = false;
		// Rebuilding resets every entry to untested, including ones already tested, except the one
		// matching the current IP.
		ipStatusList.clear();
		
		for( int i=0;i<ipList.size();i++ ){
			
			if ( currIp.equals(ipList.get(i)) ){
				
				haveCurrIp = true;
				ipStatusList.addElement(new IpStatus(IpStatus.STATUS_CURR, ipList.elementAt(i)));
			}
			else{
				ipStatusList.addElement(new IpStatus(IpStatus.STATUS_UNTEST, ipList.elementAt(i)));
			}
		}
		
		if ( !haveCurrIp ){
			ipStatusList.firstElement().status = IpStatus.STATUS_CURR;
			currIp = ipStatusList.firstElement().ip;
			
			ApplicationSharedPreferences.setCurrServiceIp(currIp);
		}
		
	}
	
	public String getCurrIp(){ return currIp; }
	
	/**
	 * 获取下一个地址
	 * @return String
	 */
	public String getNextIp(){
		
		String nextIp = null;
		
		if ( ipStatusList == null ){ return nextIp; }
		
		for( int i=0;i<ipStatusList.size();i++ ){
			
			IpStatus ipStatus = ipStatusList.elementAt(i);
			
			// Example: with A current and B and C untested, the first call returns B and marks A
			// tested, the next returns C, and a third returns null and leaves C current. The new
			// current IP is kept in memory only and is not written to preferences.
			if ( ipStatus.status == IpStatus.STATUS_UNTEST ){
				
				clearCurrIp();
				
				ipStatus.status = IpStatus.STATUS_CURR;
				currIp = ipStatus.ip;
				nextIp = ipStatus.ip;
				
				break;
			}
		}
		
		return nextIp;
	}
	
	
}
