/*
 * A lazily created singleton that holds registered listeners and a current ActionEvent.
 * registerListener keys each listener by its class name, so a new instance of a class replaces the
 * earlier one. The eventHandler overloads pass either the stored event or a given event to each
 * listener in list order.
 */
package com.lorvirel.msp.common.event;

import android.content.Context;

import com.lorvirel.msp.common.log.LorviRelLog;

import java.util.ArrayList;
import java.util.List;

public class EventsHandler  {

	private static EventsHandler handler=null;
	/**
	 * Holds at most one entry per listener class, because registerListener and removeListener
	 * match on the class-name string.
	 */
	private List<ActionEventListenerName> list = null;
	/**
	 * Starts as a plain ActionEvent, so the no-argument eventHandler has an event to deliver
	 * before setActionEvent is called.
	 */
	private ActionEvent e ;

	private EventsHandler(){
		list = new ArrayList<ActionEventListenerName>();
		e = new ActionEvent();
	}
	
	public static EventsHandler getIntance(){
		if(handler==null){
			handler = new EventsHandler();
		}
		return handler;
	}
	
	public void registerListener(ActionEventListener ael){
		// The key is the class's toString, such as "class a.b.Foo", so two instances of Foo count
		// as the same listener.
		String aelName = ael.getClass().toString();
		for(int i=0;i<list.size();i++){
			ActionEventListenerName a = list.get(i);
			if(a.listenerName.equals(aelName)){
				// The replacement is appended at the end, so a re-registered listener moves to the
				// last delivery position.
				list.remove(a);
				list.add(new ActionEventListenerName(ael,aelName));
				return;
			}
		}
		list.add(new ActionEventListenerName(ael,aelName));
	}
	
	/**
	 * Removes whichever registered instance shares the class of ael, even if it is a different
	 * object.
	 */
	public void removeListener(ActionEventListener ael){
		String aelName = ael.getClass().toString();
		for(int i=0;i<list.size();i++){
			ActionEventListenerName a = list.get(i);
			if(a.listenerName.equals(aelName)){
				list.remove(a);
				break;
			}
		}
	}
	
	public void removeAllListener(){
		list.clear();
	}
	
	public void setActionEvent(ActionEvent e){
		this.e=e;
	}
	
	public ActionEvent getActionEvent(){
		return e;
	}

	/**
	 * Delivers the stored event e and skips entries whose listener is null.
	 */
	public void eventHandler(){
		LorviRelLog.logError("eventHandler:list.size()= "+list.size());
		for(int i=0;i<list.size();i++){
			ActionEventListener a = list.get(i).listener;
			if(a!=null){
				 a.actionPerformed(e);
			}
		}
	}
	
	/**
	 * Delivers the given event and leaves the stored e unchanged.
	 */
	public void eventHandler(ActionEvent e){
		for(int i=0;i<list.size();i++){
			ActionEventListener a = list.get(i).listener;
			a.actionPerformed(e);
		}
	}
	
	/**
	 * Delivers the stored event e to each listener in list order.
	 */
	public void eventHandler(Context context){
		for(int i=0;i<list.size();i++){
			ActionEventListener listener = list.get(i).listener;
			listener.actionPerformed(e);
		}
	}
	
	
	class ActionEventListenerName {
		ActionEventListener listener;
		String listenerName;
		public ActionEventListenerName(ActionEventListener listener, String listenerName) {
			this.listener = listener;
			this.listenerName = listenerName;
		}
	}
	
}
