package com.lorvirel.msp.common.cach.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvirel.msp.productintroduce.entity.Swf;

/**
 * swf信息访问类
 * 
 * 定义对swf信息的增删改查方法,方便操作swf信息表
 * 
 */
public class SwfDBHelper {

	/**
	 * Shared connection from SQLiteHelper, the same object the photo helper uses.
	 */
	SQLiteDatabase db;
	
	public SwfDBHelper(Context context) {
		db = SQLiteHelper.getSQLiteDatabase(context);
	}

	/**
	 * add info to table
	 * @param Swf
	 * @return long
	 */
	public long add(Swf swf) {
		ContentValues values = new ContentValues();
		values.put("name",swf.getName());
		values.put("iconDownUrl", swf.getIconDownUrl());
		values.put("iconPath", swf.getIconPath());
		values.put("iconSize", swf.getIconSize());
		values.put("swfDownUrl", swf.getSwfDownUrl());
		values.put("swfPath", swf.getSwfPath());
		values.put("swfSize", swf.getSwfSize());
		values.put("swfVersion", swf.getSwfVersion());
		values.put("appType", swf.getAppType());
		return db.insert("swf", null, values);
	}
	
	/**
	 * query info from table according to name
	 * @param name
	 * @return cursor
	 */
	public Cursor queryByName(String name) {
		
		// id is not selected. The caller must close the returned cursor.
		String[] columns = {
				"name",
				"iconDownUrl",
				"iconPath",
				"iconSize",
				"swfDownUrl",
				"swfPath",
				"swfSize",
				"swfVersion",
				"appType"};
		String selection = "name=?";
		// name must not be null, because a null bind argument is rejected.
		String[] selectionArgs = { name };
		
		return db.query("swf", columns, selection, selectionArgs, null, null, null);

	}
	
	/**
	 * query info from table according to swfPath
	 * @param swfPath
	 * @return cursor
	 */
	public Cursor queryBySWFPath(String swfPath) {

		String[] columns = {
				"name",
				"iconDownUrl",
				"iconPath",
				"iconSize",
				"swfDownUrl",
				"swfPath",
				"swfSize",
				"swfVersion",
				"appType"};
		String selection = "swfPath=?";
		String[] selectionArgs = { swfPath };
		
		return db.query("swf", columns, selection, selectionArgs, null, null, null);

	}
	
	/**
	 * update info in table according to name
	 * @param swf
	 * @return int
	 */
	public int updateByName(Swf swf) {
		
		ContentValues values = new ContentValues();
		values.put("name", swf.getName());
		values.put("iconDownUrl", swf.getIconDownUrl());
		values.put("iconPath", swf.getIconPath());
		values.put("iconSize", swf.getIconSize());
		values.put("swfDownUrl", swf.getSwfDownUrl());
		values.put("swfPath", swf.getSwfPath());
		values.put("swfSize", swf.getSwfSize());
		values.put("swfVersion", swf.getSwfVersion());
		values.put("appType", swf.getAppType());
		
		String whereClause = "name=?";
		String[] whereArgs = { swf.getName() };
		return db.update("swf", values, whereClause, whereArgs);
	}
	
	/**
	 * delete info from table according to name
	 * @param name
	 * @return int
	 */
	public int deleteByName(String name) {
		String whereClause = "name=?";
		String[] whereArgs = { name };
		// Returns the number of rows removed, which is 0 when no row has that name.
		return db.delete("swf", whereClause, whereArgs);
	}
	
	/**
	 * close database
	 */
	public void closeDB() {
		// db is the shared instance, so this closes it for the photo helper and every other user
		// too.
		if (db != null) {
			db.close();
		}
	}
	
}
