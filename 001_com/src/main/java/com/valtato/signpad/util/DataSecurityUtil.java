/*
 * Encrypts and decrypts byte arrays and files with SecurityDES under one fixed key string, turning
 * every failure into a null result. The file methods read through FileUtil.getBytes and write
 * through FileUtil.getFile.
 */
package com.valtato.signpad.util;

import com.valtato.signpad.security.SecurityDES;

import java.io.File;

public class DataSecurityUtil {
	
	public static byte[] encryptData(byte[] data) {
		byte[] encryptData = null;
        try {
			// Exceptions are printed and swallowed, so null is the only failure signal; a null
			// data array also ends as null.
			encryptData = SecurityDES.encrypt(data, "indigo");
		} catch (Exception e) {
			e.printStackTrace();
		}
        return encryptData;
	}	
	
	public static byte[] decryptData(byte[] data) {
		byte[] res=null;
        try {
			res = SecurityDES.decrypt(data, "indigo");
		} catch (Exception e) {
			e.printStackTrace();
		}
        return res;
	}
	
	/**
	 * Writes <filename>-ef.jpg into outputFilePath, deletes the input and returns the new name. If
	 * the input can't be read, encryption fails and null is returned before anything is deleted.
	 */
	public static String encryptFile(String inputFilePath,
			String outputFilePath,String filename) {
		byte[] data=FileUtil.getBytes(inputFilePath);
		byte[] out=encryptData(data);
		if (out == null) {
			return null;
		}
		FileUtil.getFile(out, outputFilePath, filename+"-ef"+".jpg");
		
		//delete common image
    	File delFile=new File(inputFilePath);
		if (delFile.exists()) {
			delFile.delete();
		}
		
		return filename+"-ef"+".jpg";
	}
	
	/**
	 * Same as encryptFile but writes <filename>-ef.pdf and keeps the input file.
	 */
	public static String encryptFile_pdf(String inputFilePath,
			String outputFilePath,String filename){
		byte[] data=FileUtil.getBytes(inputFilePath);
		byte[] out=encryptData(data);
		if (out == null) {
			return null;
		}
		FileUtil.getFile(out, outputFilePath, filename+"-ef"+".pdf");
		
		return filename+"-ef"+".pdf";
	}
	
	public static byte[] decryptFile(String inputFilePath){
		byte[] data=FileUtil.getBytes(inputFilePath);
		byte[] out=decryptData(data);
		return out;
	}
}
