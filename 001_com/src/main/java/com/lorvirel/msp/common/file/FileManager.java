package com.lorvirel.msp.common.file;

import android.content.Context;

import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.log.LorviRelLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain file helpers; LogFileManager extends it for the log file.
 */
public class FileManager
{
	/**
	 * 确保文件所在目录存在: makes the parent directories of the given file path.
	 */
	public static void createDirIfNecessary(String filePathName)
	{
		File parent = new File(filePathName).getParentFile();
		if( parent != null && !parent.exists() )
		{
			parent.mkdirs();
		}
	}
	
	public static boolean isExists(String filePathName)
	{
		return new File(filePathName).exists();
	}
	
	public static boolean delete(String filePathName)
	{
		File file = new File(filePathName);
		if( file.exists() )
		{
			return file.delete();
		}
		return false;
	}
	
	/**
	 * 读取文件内容 (UTF-8); null when the file cannot be read.
	 */
	public static String readFile(File file)
	{
		InputStream in = null;
		try
		{
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while( (len = in.read(buf)) != -1 )
			{
				out.write(buf, 0, len);
			}
			return out.toString("UTF-8");
		}
		catch (IOException e)
		{
			LorviRelLog.logErrorByClass("FileManager", "readFile " + file, e);
			return null;
		}
		finally
		{
			close(in);
		}
	}
	
	/**
	 * 保存文件: writes the bytes to the path, replacing the file.
	 */
	public static boolean saveFile(Context context, String filePathName, byte[] data)
	{
		return write(filePathName, data, false);
	}
	
	/**
	 * 追加写入文本 (UTF-8) at the end of the file.
	 */
	public static boolean writeFile(String filePathName, String content)
	{
		try
		{
			return write(filePathName, content.getBytes("UTF-8"), true);
		}
		catch (IOException e)
		{
			return false;
		}
	}
	
	/**
	 * The app's own data directory (/data/data/<package>/ on a device), ending with "/".
	 */
	public static String getPackageInstallPath()
	{
		return MainApplication.getInstance().getFilesDir().getParent() + "/";
	}
	
	private static boolean write(String filePathName, byte[] data, boolean append)
	{
		OutputStream out = null;
		try
		{
			createDirIfNecessary(filePathName);
			out = new FileOutputStream(filePathName, append);
			out.write(data);
			out.flush();
			return true;
		}
		catch (IOException e)
		{
			LorviRelLog.logErrorByClass("FileManager", "write " + filePathName, e);
			return false;
		}
		finally
		{
			close(out);
		}
	}
	
	private static void close(java.io.Closeable c)
	{
		if( c != null )
		{
			try
			{
				c.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
