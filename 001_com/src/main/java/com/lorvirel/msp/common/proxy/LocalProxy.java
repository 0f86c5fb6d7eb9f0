package com.lorvirel.msp.common.proxy;

import android.content.Context;

import com.lorvirel.msp.common.log.LorviRelLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Wraps an op object in a dynamic proxy over all the interfaces its class (and superclasses)
 * implement; each call is passed on to the op unchanged. The context is the caller's screen (or
 * the application) and is not needed for the call itself.
 */
public class LocalProxy implements InvocationHandler
{
	private Object target;
	
	private LocalProxy(Object target)
	{
		this.target = target;
	}
	
	public static Object newInstance(Object target, Context context)
	{
		Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
		for(Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
		{
			for(Class<?> i : c.getInterfaces())
			{
				interfaces.add(i);
			}
		}
		return Proxy.newProxyInstance(target.getClass().getClassLoader(),
				interfaces.toArray(new Class<?>[interfaces.size()]), new LocalProxy(target));
	}
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		LorviRelLog.logInfoByClass("LocalProxy", method.getName());
		try
		{
			return method.invoke(target, args);
		}
		catch (InvocationTargetException e)
		{
			throw e.getCause();
		}
	}
}
