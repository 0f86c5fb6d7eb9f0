/*
 * Runs request tasks on one shared pool of five threads; any further tasks wait in the pool's
 * unbounded queue until a thread frees up.
 */
package com.lorvirel.digsignserverlib.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestPool {
	private static final ExecutorService mThreadPool = Executors.newFixedThreadPool(5);
	
	public static final void execute(Runnable request){
		mThreadPool.execute(request);
	}
}
