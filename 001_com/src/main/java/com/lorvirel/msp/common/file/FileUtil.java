package com.lorvirel.msp.common.file;

import android.os.Environment;

import java.io.File;

/**
 * Where DownDocManager stores the downloaded app update: createFile(name) sets updateDir to
 * <sdcard>/<name> and updateFile to <sdcard>/<name>/<name>.apk.
 */
public class FileUtil {

	public static File updateDir = null;
	public static File updateFile = null;

	public static void createFile(String name) {
		updateDir = new File(Environment.getExternalStorageDirectory(), name);
		updateFile = new File(updateDir, name + ".apk");
		if (!updateDir.exists()) {
			updateDir.mkdirs();
		}
	}
}
