/*
 * Reports whether the device has a connected active network.
 */
package com.valtato.signpad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetHelper {
	
	public static boolean IsHaveInternet(Context context)
	{
	    boolean result=false;    
	    try{
	        ConnectivityManager manger=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo info=manger.getActiveNetworkInfo();            
	        // True only when an active network exists and is connected; any exception, such as one
	        // from a null context, yields false.
	        result=(info != null && info.isConnected());            
	    }catch(Exception e){            
	        result = false;
	    }
	    return result;
	}


}
