package com.lorvirel.msp.common.cach.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvirel.msp.common.cach.entity.Photo;

/**
 * 照片信息访问类
 * 
 * 定义对照片信息的增删改查方法,方便操作照片信息表
 * 
 */
public class PhotoDBHelper {

	/**
	 * Shared connection from SQLiteHelper. Every helper instance, of any table, holds this same
	 * object.
	 */
	SQLiteDatabase db;
	
	public PhotoDBHelper(Context context) {
		db = SQLiteHelper.getSQLiteDatabase(context);
	}

	/**
	 * add info to table
	 * @param Photo
	 * @return long
	 */
	public long add(Photo photo) {
		ContentValues values = new ContentValues();
		values.put("userId", photo.getUserId());
		values.put("msp_no", photo.getMspNo());
		values.put("photo_path_name",
				photo.getPhotoPathName());
		values.put("photo_type", photo.getPhotoType());
		return db.insert("photo", null, values);
	}
	
	/**
	 * query info from table according to msp_no
	 * @param msp_no
	 * @return cursor
	 */
	public Cursor queryByMspNo(String mspNo) {
		
		// id is not selected. The caller owns the returned cursor and must close it.
		String[] columns = {
				"userId",
				"msp_no",
				"photo_path_name",
				"photo_type"};
		String selection = "msp_no=?";
		// mspNo must not be null, because a null bind argument is rejected.
		String[] selectionArgs = { mspNo };
		
		return db.query("photo", columns, selection, selectionArgs, null, null, null);

	}
	
	/**
	 * query info from table according to userId
	 * @param userId
	 * @return cursor
	 */
	public Cursor queryByUserId(String userId) {

		String[] columns = {
				"userId",
				"msp_no",
				"photo_path_name",
				"photo_type"};
		String selection = "userId=?";
		String[] selectionArgs = { userId };
		
		return db.query("photo", columns, selection, selectionArgs, null, null, null);

	}

	/**
	 * query info from table according to msp_no,photoType
	 * @param msp_no,photoType
	 * @return cursor
	 */
	public Cursor queryByMspNoAndPhotoType(String mspNo,String photoType) {
		
		String[] columns = {
				"userId",
				"msp_no",
				"photo_path_name",
				"photo_type"};
		// Both values must match. photoType is bound as text against an INTEGER column.
		String selection = "msp_no=? and photo_type=?";
		String[] selectionArgs = { mspNo,photoType };
		
		return db.query("photo", columns, selection, selectionArgs, null, null, null);

	}

	/**
	 * update info in table according to photo_path_name
	 * @param photo_path_name
	 */
	public void updateByPhotoPathName(String photoPathName, Photo photo) {
		
		// All four columns are overwritten, photo_path_name included. A photo with a new path
		// moves every row that had the old path onto the new one.
		ContentValues values = new ContentValues();
		values.put("userId", photo.getUserId());
		values.put("msp_no", photo.getMspNo());
		values.put("photo_path_name", photo.getPhotoPathName());
		values.put("photo_type", photo.getPhotoType());
		
		String whereClause = "photo_path_name=?";
		String[] whereArgs = { photoPathName };
		db.update("photo", values, whereClause, whereArgs);
		
	}
	
	/**
	 * delete info from table according to msp_no
	 * @param msp_no
	 * @return int
	 */
	public int deleteByMspNo(String mspNo) {
		String whereClause = "msp_no=?";
		String[] whereArgs = { mspNo };
		// Returns the number of rows removed, which is 0 when nothing matches.
		return db.delete("photo", whereClause, whereArgs);
	}
	
	/**
	 * delete info from table according to photo_path_name
	 * @param photo_path_name
	 * @return int
	 */
	public int deleteByFilePathName(String filePathName) {
		String whereClause = "photo_path_name=?";
		String[] whereArgs = { filePathName };
		return db.delete("photo", whereClause, whereArgs);
	}
	
	/**
	 * delete info from table according to msp_no and photo_path_name
	 * @param msp_no, photo_path_name
	 * @return int
	 */
	public int delete(String mspNo, String filePathName) {
		String whereClause = "msp_no=? and photo_path_name=?";
		String[] whereArgs = { mspNo, filePathName };
		// Removes only rows where both msp_no and photo_path_name match.
		return db.delete("photo", whereClause, whereArgs);
	}
	
	/**
	 * close database
	 */
	public void closeDB() {
		// db is the shared instance, so this closes it for every other helper too.
		// getSQLiteDatabase opens a new one for helpers made afterwards.
		if (db != null) {
			db.close();
		}
	}
	
}
