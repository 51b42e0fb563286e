/*
 * Defines the music-template table, which DatabaseHelper creates in onCreate and in its version 7
 * step together with VideoTemplateTable.
 */
package com.dorvimex.yueding.database;

import android.provider.BaseColumns;

/**
 * These column names match the like-named columns of the VideoTemplateTable literal in
 * DatabaseHelper, which also has picture and more save-path columns.
 */
public class MusicTemplateTable {
	/** Table name. */
	public static final String TABLE_NAME = "MusicTemplateTable";
	/** Table column. */
	public static final String COL_ID = BaseColumns._ID;
	public static final String COL_TEMPLATE_ID = "TEMPLATE_ID";
	public static final String COL_TEMPLATE_TYPE = "TEMPLATE_TYPE";
	public static final String COL_TEMPLATE_NAME = "TEMPLATE_NAME";
	public static final String COL_DOWNLOAD_URL = "DOWNLOAD_URL";
	public static final String COL_LOCAL_SAVE_PATH = "LOCAL_SAVE_PATH";
	public static final String COL_HEADER_LOCAL_SAVE_PATH = "HEADER_LOCAL_SAVE_PATH";
	public static final String COL_DOWNLOAD_STATE = "DOWNLOAD_STATE";
	public static final String COL_DOWNLOAD_PECENT = "DOWNLOAD_PECENT";

	/** Create table sql. */
	public static final String CREATE_SQL = "create table " + TABLE_NAME
			+ " (" + COL_ID + " integer primary key autoincrement , "
			+ COL_TEMPLATE_ID + " integer , " + COL_TEMPLATE_TYPE
			+ " integer , " + COL_TEMPLATE_NAME + " text , "
			+ COL_DOWNLOAD_URL + " text , " + COL_LOCAL_SAVE_PATH + " text , "
			+ COL_HEADER_LOCAL_SAVE_PATH + " text , " + COL_DOWNLOAD_STATE
			+ " integer , " + COL_DOWNLOAD_PECENT + " integer )";

	// 模板分类.
	public static final int KIND_ZERO = 0;
	/**
	 * Plain consecutive ints; once rows exist, renumbering them would change the meaning of values
	 * already stored.
	 */
	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;
	
	// 下载状态.
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
								
}
