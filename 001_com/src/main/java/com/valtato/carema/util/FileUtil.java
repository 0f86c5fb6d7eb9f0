package com.valtato.carema.util;

import android.os.Environment;

import com.lorvirel.msp.application.MainApplication;
import com.valtato.signpad.util.ZipUtil;

import java.io.File;
import java.io.FileFilter;

/**
 * Folders of the photo part (photos, JSON data files) and the zip of one session's photos. The
 * SD-card check is signpad.util.FileUtil's.
 */
public class FileUtil extends com.valtato.signpad.util.FileUtil {

	private static final String PHOTO_SDCARD_DIR = "//insurance//indigo_photo";
	private static final String JSON_SDCARD_DIR = "//insurance//indigo_json";

	public static String autoPhotoPathChoose() {
		if (isHasSdcard()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + PHOTO_SDCARD_DIR;
		}
		return MainApplication.getInstance().getFilesDir().getAbsolutePath() + "/indigo_photo";
	}

	public static String autoJsonPathChoose() {
		String dir = isHasSdcard() ? Environment.getExternalStorageDirectory().getAbsolutePath() + JSON_SDCARD_DIR : MainApplication.getInstance().getFilesDir().getAbsolutePath() + "/indigo_json";
		new File(dir).mkdirs();
		return dir;
	}

	/**
	 * Zips the session's encrypted photos into <photo dir>/<signType><sessionId>.zip, the name
	 * that signpad.util.FileUtil.zipSignPic picks up ("<sessionId>.zip").
	 */
	public static File zipPhotos(final String sessionId, String signType) {
		File photoDir = new File(autoPhotoPathChoose());
		File[] photos = photoDir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				String name = file.getName();
				return name.indexOf("-ef.jpg") != -1 && name.indexOf(sessionId) != -1;
			}
		});
		File zipfile = new File(photoDir, signType + sessionId + ".zip");
		ZipUtil.zipFiles(photos == null ? new File[0] : photos, zipfile);
		return zipfile;
	}
}
