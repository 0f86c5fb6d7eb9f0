package com.lorvirel.msp.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.common.file.FileManager;

import java.io.File;

/**
 * PDF 保存与显示
 */
public class PDFUtil {

	/**
	 * Decodes the Base64 PDF, saves it at the path (replacing an older file) and opens it.
	 */
	public static void savePdfAndShow(Activity activity, String pdfBase64, String filePathName) {
		byte[] buffer = Base64.decode(pdfBase64, Base64.DEFAULT);
		FileManager.delete(filePathName);
		FileManager.createDirIfNecessary(filePathName);
		if (FileManager.saveFile(activity, filePathName, buffer)) {
			showPDF(activity, filePathName);
		}
	}

	/**
	 * 显示pdf文件 through an installed PDF viewer; without one the user sees a toast.
	 */
	public static void showPDF(Activity activity, String filePathName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(filePathName)), "application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.toast(activity, R.string.STR_PRODUCT_NOT_APPLICATION_CAN_VIEW_PDF);
		}
	}
}
