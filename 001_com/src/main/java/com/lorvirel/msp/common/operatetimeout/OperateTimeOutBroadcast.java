/*
 * Runs a five-second operation timeout through the system alarm service. The begin action
 * schedules a wake-up alarm that sends the timeout action back to this same receiver. The timeout
 * action logs, shows a toast, cancels that alarm and calls exitToLogin. Both branches build the
 * PendingIntent from the same class, action and request code, so they refer to the same pending
 * intent. Sending the begin action again therefore replaces the earlier alarm instead of adding a
 * second one.
 */
package com.lorvirel.msp.common.operatetimeout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.util.ToastUtil;

public class OperateTimeOutBroadcast extends BroadcastReceiver {
	
	public static final String OPERATE_BEGIN_TIME_OUT_ACTION = "com.lorvirel.msp.common.operatetimeout.OperateTimeOutBroadcast.operate_time_out_begin_action";
	public static final String OPERATE_TIME_OUT_ACTION = "com.lorvirel.msp.common.operatetimeout.OperateTimeOutBroadcast.operate_time_out_action";
    /**
     * Both branches use this code; if either changed, cancel would no longer match the pending
     * intent that set() registered.
     */
    private final int REQUEST_CODE = 332211;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
        if (OPERATE_TIME_OUT_ACTION.equals(action)){
        	LorviRelLog.logError(" TimeOut ");
			ToastUtil.toast(context, "操作超时，请重新登录", 3500);
			
			// 删除闹钟
			 Intent intent0 = new Intent(context,OperateTimeOutBroadcast.class);
			 intent0.setAction(OPERATE_TIME_OUT_ACTION);
			 // The intent is rebuilt with the class, action and request code used when scheduling,
			 // because cancel only removes an alarm whose PendingIntent matches.
			 PendingIntent mAlarmSender = PendingIntent.getBroadcast(context,REQUEST_CODE, intent0,PendingIntent.FLAG_UPDATE_CURRENT);
             
             AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
             mgr.cancel(mAlarmSender);
             
        	MainApplication.getInstance().exitToLogin();
        	
        } else if (OPERATE_BEGIN_TIME_OUT_ACTION.equals(action)){
        	LorviRelLog.logError("begin OperateT imeOut Broadcast");
        	
        	Intent intent1 = new Intent(context,OperateTimeOutBroadcast.class);
			intent1.setAction(OPERATE_TIME_OUT_ACTION);
			
	        PendingIntent mAlarmSender = PendingIntent.getBroadcast(context,REQUEST_CODE, intent1,PendingIntent.FLAG_UPDATE_CURRENT);
	        // The trigger time is wall-clock time plus 5 * 1000 = 5000 ms. RTC_WAKEUP lets the
	        // alarm fire while the device sleeps.
	        long firstTime = System.currentTimeMillis();
	        firstTime += 5 * 1000;  // 5秒后触发超时
	        AlarmManager amMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE); 
	        amMgr.set(AlarmManager.RTC_WAKEUP, firstTime, mAlarmSender);
        }
        
	}
}
