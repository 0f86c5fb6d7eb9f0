package com.lorvirel.msp.common.cach.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns cach.db with the swf and photo tables, and hands one shared writable connection to the DB
 * helpers.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "cach.db";
	private static SQLiteHelper dbHelper;
	private static SQLiteDatabase db;
	
	/**
	 * The DB helpers spell these names as literals, so renaming a column here means renaming it
	 * there too.
	 */
	public static class Swf{
		public static final String TABLE_SWF = "swf";
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_NAME = "name";//名称
		public static final String COLUMN_ICON_DOWNURL = "iconDownUrl";//图标下载url
		public static final String COLUMN_ICON_PATH = "iconPath";//图片路径
		public static final String COLUMN_ICON_SIZE = "iconSize";//图片大小
		public static final String COLUMN_SWF_DOWNURL = "swfDownUrl";//swf资源下载url
		public static final String COLUMN_SWF_PATH = "swfPath";//swf资源路径
		public static final String COLUMN_SWF_SIZE = "swfSize";//swf资源大小
		public static final String COLUMN_SWF_VERSION = "swfVersion";//swf资源版本
		public static final String COLUMN_APP_TYPE = "appType";//应用类型
	}

	public static class Photo{
		public static final String TABLE_PHOTO = "photo";
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_USER_ID = "userId";//用户工号
		public static final String COLUMN_MSP_NO = "msp_no";//保单号
		public static final String COLUMN_PHOTO_TYPE = "photo_type";//照片类型
		public static final String COLUMN_PHOTO_PATH_NAME = "photo_path_name";//照片存放全路径
	}

	// 建表语句使用的字段类型
	private final String TYPE_PRIMARY_KEY 		= " INTEGER PRIMARY KEY AUTOINCREMENT "; 
	private final String TYPE_UNIQUE			= " IUNIQUE ";  
	private final String TYPE_VARCHAR			= " VARCHAR ";
	private final String TYPE_INTEGER			= " INTEGER ";

	//construct function
	private SQLiteHelper(Context context) {
		// Raising DATABASE_VERSION makes existing installs run onUpgrade on their next open.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Get the shared local database, opening it on first use
	 * @param context
	 * @return db
	 */
	public static SQLiteDatabase getSQLiteDatabase(Context context) {
		// Opened on first use, and again once a DB helper's closeDB has closed it. Other calls
		// ignore their context and return the same database object.
		if (dbHelper == null || !db.isOpen()) {
			dbHelper = new SQLiteHelper(context);
			db = dbHelper.getWritableDatabase();
		}
		return db;
	}

	// really create table function
	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS makes a repeated create harmless. Sizes and the version are stored as
		// VARCHAR, not numbers.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + Swf.TABLE_SWF
				+ "( "
				+ Swf.COLUMN_ID + TYPE_PRIMARY_KEY + " , "
				+ Swf.COLUMN_NAME + TYPE_VARCHAR + TYPE_UNIQUE + " , "
				+ Swf.COLUMN_ICON_DOWNURL + TYPE_VARCHAR + " , "
				+ Swf.COLUMN_ICON_PATH + TYPE_VARCHAR + " , "
				+ Swf.COLUMN_ICON_SIZE + TYPE_VARCHAR + " , "
				+ Swf.COLUMN_SWF_DOWNURL + TYPE_VARCHAR + " , "
				+ Swf.COLUMN_SWF_PATH + TYPE_VARCHAR + " , "
				+ Swf.COLUMN_SWF_SIZE + TYPE_VARCHAR + " , "
				+ Swf.COLUMN_SWF_VERSION + TYPE_VARCHAR + " , "
				+ Swf.COLUMN_APP_TYPE + TYPE_VARCHAR + " "
				+ ")");

		// photo_type is INTEGER, while the photo helpers bind it as text in queries.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + Photo.TABLE_PHOTO
				+ "( "
				+ Photo.COLUMN_ID + TYPE_PRIMARY_KEY + " , "
				+ Photo.COLUMN_USER_ID + TYPE_VARCHAR + " , "
				+ Photo.COLUMN_MSP_NO + TYPE_VARCHAR + " , "
				+ Photo.COLUMN_PHOTO_TYPE + TYPE_INTEGER + " , "
				+ Photo.COLUMN_PHOTO_PATH_NAME + TYPE_VARCHAR + " "
				+ ")");
	}

	// on version change, add column "other" to both tables
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs the same two ALTERs for any version change without checking oldVersion. Fresh
		// installs get their tables from onCreate only.
		db.execSQL("ALTER TABLE " + Swf.TABLE_SWF
				+ " ADD COLUMN "
				+ "other STRING");

		db.execSQL("ALTER TABLE " + Photo.TABLE_PHOTO
				+ " ADD COLUMN "
				+ "other STRING");
	}

}
