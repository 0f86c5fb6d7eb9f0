/*
 * Writes a list of files into one zip archive, one entry per file, copying the bytes unchanged.
 */
package com.valtato.signpad.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
	
	public static void zipFiles(File[] srcfile,File zipfile) {
		byte[] buf = new byte[1024];
		try {
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipfile));
			try {
				for(int i = 0; i < srcfile.length; i++) {    //循环打包
					FileInputStream in = new FileInputStream(srcfile[i]);
					try {
						System.out.println("zip:srcfile:"+srcfile[i].getName());
						// Entry names drop the -ef marker from .jpg names, so x-ef.jpg is stored
						// as x.jpg; other names, including -ef.pdf, stay as they are. Two sources
						// with the same resulting name make putNextEntry throw.
						out.putNextEntry(new ZipEntry(srcfile[i].getName().replace("-ef.jpg", ".jpg")));
						int len;
						while((len = in.read(buf)) != -1) {
							out.write(buf, 0, len);
						}
						out.closeEntry();
					} finally {
						in.close();
					}
				}
			} finally {
				out.close();
			}
			System.out.println("zip:压缩完成.");
		} catch(Exception e) {
			System.out.println("zip error:"+e.getMessage());
		}
	}
	
}
