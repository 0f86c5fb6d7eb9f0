/*
 * Reads province XML with Android's pull parser. It starts a Provice object at each Provice start
 * tag, fills in its code and name from the child elements, and stores code→name in a Hashtable
 * when the element closes.
 */
package com.lorvirel.msp.common.util.xmlUtil;

import android.util.Xml;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 使用android自带pull方式解析xml文件
 */
public class PullProviceCodeParser implements ProviceCodeParser{

	/**
	 * 根据读取xml文件的输入流对象,返回省份代码和省份名称的map对象
	 * @param is xml文件的输入流
	 */
	@Override
	public Hashtable<String,String> parse(InputStream is) throws Exception {
		// The map is only created at START_DOCUMENT.
		Hashtable<String,String> maps = null;
		Provice pv = null;
		XmlPullParser parser = Xml.newPullParser();

		// The stream is decoded as UTF-8.
		parser.setInput(is, "UTF-8");
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch(eventType){
			case XmlPullParser.START_DOCUMENT:
			 maps = new Hashtable<String,String>();
			 break;
			
			case XmlPullParser.START_TAG:
			 if(parser.getName().equals("Provice")){
			   pv = new Provice();
			 }else if(parser.getName().equals("ProviceCode")){
				 // next() moves onto the element's text, so getText returns the content; pv must
				 // already exist, so ProviceCode must sit inside a Provice element.
				 parser.next();
				 pv.setProviceCode(parser.getText());
			 }else if(parser.getName().equals("ProviceName")){
				 parser.next();
				 pv.setProviceValue(parser.getText());
			 }
			 break;
			 
			case XmlPullParser.END_TAG:
			 if(parser.getName().equals("Provice")){
			   // Hashtable rejects null keys and values, so a Provice lacking a code or name
			   // throws here; a repeated code overwrites the earlier name.
			   maps.put(pv.getProviceCode(), pv.getProviceValue());
				  }
				   break;
			  }
			eventType = parser.next();
			}
		return maps;
	}
	
	/**
	 * 未实现,始终返回null
	 */
	@Override
	public String serialize(Map<String, String> proviceCodeMap) throws Exception {
		
		return null;
	}

}
