package com.lorvirel.msp.common.view.remoteimage;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
*ImageManager类是图片缓存类
*/

public class ImageManager{

	private static ImageManager instance = null;
	private Map<String, Bitmap> imageCachMap = null;
	private ImageManager() {
	}
	
	public static synchronized ImageManager getInstance() {
		
		if (instance == null) {

			instance = new ImageManager();
		}
		return instance;
	}
	
	/**
	 * Creates the shared map on first use, so every caller gets the same map afterwards. It is
	 * synchronized, as download tasks write it while the UI thread reads it.
	 */
	public synchronized Map<String, Bitmap> getImageCache() {
		
		if (imageCachMap == null) {
			imageCachMap = Collections.synchronizedMap(new HashMap<String, Bitmap>());
		}
		return imageCachMap;
	}
	
	/**
	 * True only when a non-null bitmap is stored under url; before the map exists nothing counts
	 * as cached, and this check never creates the map.
	 */
	public synchronized boolean isCached(String url){
		
		if (imageCachMap == null) {
			
			return false;
		}else{
			
			if (imageCachMap.get(url) == null) {
				
				return false;
			}else{
				return true;
			}
		}
	}
}
