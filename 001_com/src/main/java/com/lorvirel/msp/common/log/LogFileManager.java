/*
 * Appends timestamped lines to log/log.txt under the install path that FileManager provides.
 * Writing stops once the file reaches the size cap. The constructor creates the directory and the
 * file. writeLogFile and delLogFile are static synchronized methods, so they lock on the class and
 * never interleave. Deleting the file brings its length back to 0, so writing resumes.
 */
package com.lorvirel.msp.common.log;

import android.annotation.SuppressLint;

import com.lorvirel.msp.common.file.FileManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class LogFileManager extends FileManager
{
	/**
	 * The cap in bytes. It is checked before each write, so a file at 3,999,999 bytes still
	 * receives the whole next line and ends above the cap.
	 */
	public static long LOG_FILE_MAX_SIZE = 4000000L;

	public LogFileManager()
	{
		createLogDir();

		createLogFile();
	}

	public static String getLogFileName()
	{
		return getPackageInstallPath() + "log/log.txt";
	}

	public static String getLogDirName()
	{
		return getPackageInstallPath() + "log";
	}

	private static void createLogDir()
	{
		String dir = getLogDirName();
		File file = new File(dir);
		if( !file.exists() )
		{
			file.mkdirs();
		}
	}

	private static void createLogFile()
	{
		String filename = getLogFileName();
		File file = new File(filename);
		if( !file.exists() )
		{
			try
			{
				file.createNewFile();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public synchronized static void delLogFile()
	{
		File file = new File(getLogFileName());
		if( file.exists() )
		{
			file.delete();
		}
	}

	private static boolean checkLogFileOver()
	{
		File file = new File(getLogFileName());
		// File.length returns 0 for a missing file, so the check passes after delLogFile.
		return file.length() >= LOG_FILE_MAX_SIZE;
	}

	public synchronized static void writeLogFile(String content)
	{
		if( !checkLogFileOver() )
		{
			// A new formatter is built per call, and each line starts with the formatted date and
			// time.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss  ");
			Date curDate = new Date(System.currentTimeMillis());//获取当前时间     
			String time = formatter.format(curDate);

			writeFile(getLogFileName(), time + content + "\n");
		}
	}
}
