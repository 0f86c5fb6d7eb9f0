/*
 * Stores and reads string and boolean settings in one named SharedPreferences file, and takes a
 * Context on every call. Each method reopens that file and keeps it in a shared static field, so
 * no setup call is needed before the first read or write.
 */
package com.lorvirel.digsignserverlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 需要到Context参数才能使用的工具类
 * 使用sharedpreferences
 */

public class CommonUtil {
    /**
     * Overwritten on every call; it holds whichever instance the most recent call opened.
     */
    private static SharedPreferences mShareConfig ;
    
    private static final String LIFE_INSURANCE ="life_insurance_dig_sign";   //shareperferences文件标识
    
    /*
     * 向全局变量中存放键值对的值
     * key 键
     * value值
     */
    public static void addConfigInfo( Context context ,  String key , String value ){
	//如果键为空，则返回
	if( StringUtils.isEmpty(key) ) 	return ;
	
	//读取全局变量中保存的内容，
	mShareConfig = context.getSharedPreferences(LIFE_INSURANCE, (Build.VERSION.SDK_INT > 8)?Context.MODE_MULTI_PROCESS:Context.MODE_PRIVATE);
	
	//声明编辑器，将全局变量中的内容编辑后入库
	SharedPreferences.Editor conEdit = mShareConfig.edit() ;
	// An empty value is stored as given; only a null or empty key makes the method return early.
	conEdit.putString(key, value) ;
	// commit writes the change before returning, so a read straight after this call sees the new
	// value.
	conEdit.commit();
    }
    /*
     * 向全局变量中存放键值对的值
     * key 键
     * value值
     */
    public static void addConfigInfo( Context context ,  String key , boolean value ){
	//如果键为空，则返回
	if( StringUtils.isEmpty(key) ) 	return ;
	
	//读取全局变量中保存的内容，
	mShareConfig = context.getSharedPreferences(LIFE_INSURANCE, (Build.VERSION.SDK_INT > 8)?Context.MODE_MULTI_PROCESS:Context.MODE_PRIVATE);
	
	//声明编辑器，将全局变量中的内容编辑后入库
	SharedPreferences.Editor conEdit = mShareConfig.edit() ; 
	conEdit.putBoolean(key, value) ;
	conEdit.commit();
    }
    
    
    /**
     * Returns null when the key is null or empty, but an empty string when the key is valid and
     * has never been stored. For example, getStringByKey(ctx, "") gives null, while an unknown key
     * gives "".
     */
    public static String getStringByKey( Context context ,String key){
	String value = null ;
	if( !StringUtils.isEmpty(key)){
	    mShareConfig = context.getSharedPreferences(LIFE_INSURANCE, (Build.VERSION.SDK_INT > 8)?Context.MODE_MULTI_PROCESS:Context.MODE_PRIVATE);
	    if(mShareConfig!=null){
		value = mShareConfig.getString(key, "")
	    ;	
	    }
	}
	return	value ;
    }    
    
    
    /**
     * Returns false both for an empty key and for a key that was never stored, so the result
     * cannot tell these two cases apart.
     */
    public static boolean getBooleanByKey( Context context ,String key){
	boolean value = false ;
	if( !StringUtils.isEmpty(key)){
	    mShareConfig = context.getSharedPreferences(LIFE_INSURANCE, (Build.VERSION.SDK_INT > 8)?Context.MODE_MULTI_PROCESS:Context.MODE_PRIVATE);
	    if(mShareConfig!=null) value = mShareConfig.getBoolean(key, false)  ;
	}
	return	value ;
    }    
}
