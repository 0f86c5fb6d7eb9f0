/*
 * Picks the signature storage folder, reads and writes whole files as byte arrays, and bundles a
 * signature PDF with matching photo files into a zip. zipSignPic uses the folder from
 * autoSignPicPathChoose for both the encrypted PDF and the archive. getBytes and getFile report
 * failures only through printed stack traces, and getBytes returns null when it fails.
 */
package com.valtato.signpad.util;

import android.os.Environment;

import com.lorvirel.msp.application.MainApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

public class FileUtil {
	
	public static final String SIGNPIC_SDCARD_DIR = "//insurance//indigo_pic";
	public static final String SIGNPIC_NOSDCARD_DIR = "//data//data//com//valtato//insurance//indigo_pic";
	public static final String TB_FLAG = "Signature";

	public static boolean isHasSdcard(){
		String status = Environment.getExternalStorageState();  
		if (Environment.MEDIA_MOUNTED.equals(status)){  
			return true;
		} else {
			return false;
		}    			
	}
	
	/**
	 * Uses external storage when it is mounted, otherwise the app's internal files folder with
	 * /indigo_pic appended.
	 */
	public static String autoSignPicPathChoose(){		
		if (isHasSdcard()) {
			File base=Environment.getExternalStorageDirectory();
			return base.getAbsolutePath()+SIGNPIC_SDCARD_DIR;
		}else{
			return MainApplication.getInstance().getFilesDir().getAbsolutePath()+"/indigo_pic";
		}
	}
	public static FilenameFilter filter(final String type) throws Exception {

		FilenameFilter filter = new FilenameFilter() {
			// The second argument is an entry name inside the listed folder; it matches when type
			// appears anywhere in its last path part.
			public boolean accept(File file, String path) {
				File file1 = new File(path);
				String filename = file1.getName();
				return (filename.indexOf(type) != -1);
			}
		};
		return filter;
	}
	
	/**
	 * Zips <dir>/<filename>-ef.pdf into <dir>/<filename>_data.zip, adding every photo-folder file
	 * whose name contains filename + ".zip" when takePhotos contains "true". The zip File is
	 * returned even if zipping failed.
	 */
	public static File zipSignPic(String filename,String takePhotos) {

		File[] srcfile;
		File f1 = new File(autoSignPicPathChoose() + File.separator
				+ filename + "-ef"+".pdf");
		File zipfile = new File(autoSignPicPathChoose()
				+ File.separator + filename + "_data.zip");

		if (takePhotos.indexOf("true") != -1) {
			String imgFolderPath = com.valtato.carema.util.FileUtil
					.autoPhotoPathChoose();
			File imgFolder = new File(imgFolderPath + File.separator);
			try {
				// list returns null when the folder is missing or unreadable; that case becomes an
				// empty array, so only the PDF is zipped.
				String[] imgFiles = imgFolder.list(filter(filename+".zip"));
				if (imgFiles == null) {
					imgFiles = new String[0];
				}
				// Slot 0 holds the PDF and the photos follow, so the array is one longer than the
				// match list.
				srcfile = new File[imgFiles.length + 1];

				srcfile[0] = f1;
				for (int i = 0; i < imgFiles.length; i++) {
					File f2 = new File(imgFolderPath + File.separator
							+ imgFiles[i]);
					srcfile[i + 1] = f2;
				}
				ZipUtil.zipFiles(srcfile, zipfile);
			} catch (Exception e) {
				System.out.println("zip error:" + e.getMessage());
			}
		} else {
			srcfile =  new File[] { f1 };
			ZipUtil.zipFiles(srcfile, zipfile);
		}
		return zipfile;
	}
	
	/**
	 * Returns the whole file content, or null when the file is missing or unreadable.
	 */
	public static byte[] getBytes(String filePath){
		byte[] buffer = null;
		FileInputStream fis = null;
		try {
			File file = new File(filePath);
			fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
			byte[] b = new byte[1024];
			int n;
			while ((n = fis.read(b)) != -1) {
			bos.write(b, 0, n);
			}
			// Closed here and again in finally; the second close covers the path where read
			// throws.
			fis.close();
			bos.close();
			buffer = bos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return buffer;
	}

	/**
	 * Creates the folder if needed and writes bfile as the whole file, replacing earlier content;
	 * errors, including a null bfile, are only printed.
	 */
	public static void getFile(byte[] bfile, String filePath,String fileName) {
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		try {
			File dir = new File(filePath);
			if (!dir.exists()) {//判断文件目录是否存在          
				dir.mkdirs();
			}
			file = new File(filePath + File.separator + fileName);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bfile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// bos is closed first so its buffer is flushed into fos before fos is closed.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	
	
}
