/*
 * Defines the column names and CREATE statement for a table of per-user video records, covering
 * upload progress, local path, video size and duration, names and template and star fields, plus
 * one int constant.
 */
package com.dorvimex.yueding.database;

import android.provider.BaseColumns;

/**
 * DatabaseHelper.onCreate creates this table; dropLegacyTables drops and recreates it on upgrades
 * from below version 4.
 */
public class NewYearMyVideoTable {
	/** Table name. */
	public static final String TABLE_NAME = "NewYearMyVideoTable";
	/** Table column. */
	public static final String COL_ID = BaseColumns._ID;
	/**
	 * USER_ID, VIDEO_ID, CREATE_TIME and STAR_ID are declared long, which SQLite maps to NUMERIC
	 * affinity, so whole numbers are still stored as integers.
	 */
	public static final String COL_USER_ID="USER_ID";//用户ID
	public static final String COL_UPLOAD_STATE="UPLOAD_STATE";//上传状态
	public static final String COL_UPLOAD_PERCENT="UPLOAD_PERCENT";//上传进度	
	public static final String COL_LOCAL_PATH="LOCAL_PATH";//本地路径
	public static final String COL_VIDEO_TYPE="VIDEO_TYPE";//视频类型
	public static final String COL_VIDEO_ID="VIDEO_ID";//视频id
	public static final String COL_CREATE_TIME="CREATE_TIME";//创建时间	
	public static final String COL_VIDEO_COMMENT="VIDEO_COMMENT";//视频评论	
	public static final String COL_FROM_NAME="FROM_NAME";//from名字	
	public static final String COL_TO_NAME="TO_NAME";//To名字	
	public static final String COL_VIDEO_BIG_PIC="VIDEO_BIG_PIC";//截屏大图URL	
	public static final String COL_VIDEO_URL="VIDEO_URL";//视频URL	
	/**
	 * Height, width and duration are integer columns; no unit is fixed by this schema.
	 */
	public static final String COL_VIDEO_HEIGHT="VIDEO_HEIGHT";//视频高	
	public static final String COL_VIDEO_WIDTH="VIDEO_WIDTH";//视频宽	
	public static final String COL_VIDEO_DURATION="VIDEO_DURATION";//视频时长	
	public static final String COL_TEMPLATE_ID="TEMPLATE_ID";
	
	/**
	 * The four STAR columns come last in CREATE_SQL. No onUpgrade step adds columns to this table,
	 * so an added column reaches existing databases only through a new addColumn step.
	 */
	public static final String COL_STAR_NAME = "STAR_NAME";
	public static final String COL_STAR_PHOTO = "STAR_PHOTO";
	public static final String COL_STAR_ID = "STAR_ID";
	public static final String COL_STAR_TYPE = "STAR_TYPE";

	/** Create table sql. */
	public static final String CREATE_SQL = "create table " + TABLE_NAME + " ("
			+ COL_ID + " integer primary key autoincrement , "
			+ COL_USER_ID
			+ " long  , " + COL_UPLOAD_STATE + " integer , " + COL_UPLOAD_PERCENT
			+ " integer , " + COL_LOCAL_PATH + " text , "
			+ COL_VIDEO_TYPE + " integer , " + COL_VIDEO_ID + " long , "
			+ COL_CREATE_TIME + " long , " + COL_VIDEO_COMMENT + " text , "
			+ COL_FROM_NAME + " text , " + COL_TO_NAME + " text , "
			+ COL_VIDEO_BIG_PIC + " text , " + COL_VIDEO_URL + " text , "
			+ COL_VIDEO_HEIGHT + " integer , " + COL_VIDEO_WIDTH + " integer , "
			+ COL_VIDEO_DURATION + " integer , " + COL_TEMPLATE_ID + " integer , " 
					+ COL_STAR_NAME + " text , " 
					+ COL_STAR_PHOTO + " text , " 
					+ COL_STAR_ID + " long , " 
					+ COL_STAR_TYPE + " integer )";
	
	/**
	 * A fixed int value; code that stores it relies on it not changing once rows exist.
	 */
	public static final int VALUE_ONE = 1;
}
