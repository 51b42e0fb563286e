/*
 * Defines the SQLite schema for stored video templates: the table name, its column names, the
 * create statement built from them, and integer codes named for download states and template
 * types.
 */
package com.dorvimex.yueding.database;

public class VideoTemplateContract {

	public final static String TABLE_NAME = "VideoTemplateTable";

	/**
	 * _id is the row id column name that Android cursor adapters expect.
	 */
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_TEMPLATE_ID = "TEMPLATE_ID";
	public static final String COLUMN_TEMPLATE_TYPE = "TEMPLATE_TYPE";
	public static final String COLUMN_PIC_URL = "PIC_URL";
	public static final String COLUMN_TEMPLATE_NAME = "TEMPLATE_NAME";
	public static final String COLUMN_DOWNLOAD_URL = "DOWNLOAD_URL";
	public static final String COLUMN_LOCAL_SAVE_PATH = "LOCAL_SAVE_PATH";
	public static final String COLUMN_HEADER_LOCAL_SAVE_PATH = "HEADER_LOCAL_SAVE_PATH";
	public static final String COLUMN_START_LOCAL_SAVE_PATH = "START_LOCAL_SAVE_PATH";
	public static final String COLUMN_START_MASK_LOCAL_SAVE_PATH = "START_MASK_LOCAL_SAVE_PATH";
	public static final String COLUMN_LOOP_LOCAL_SAVE_PATH = "LOOP_LOCAL_SAVE_PATH";
	public static final String COLUMN_LOOP_MASK_LOCAL_SAVE_PATH = "LOOP_MASK_LOCAL_SAVE_PATH";
	public static final String COLUMN_MUSIC_LOCAL_SAVE_PATH = "MUSIC_LOCAL_SAVE_PATH";
	public static final String COLUMN_DOWNLOAD_STATE = "DOWNLOAD_STATE";
	/**
	 * The stored column is spelled DOWNLOAD_PECENT, so queries must use this constant rather than
	 * a literal.
	 */
	public static final String COLUMN_DOWNLOAD_PERCENT = "DOWNLOAD_PECENT";
	public static final String COLUMN_BIG_PIC_URL = "BIG_PIC_URL";
	
	public final static int STATE_NONE = 0;
	public final static int STATE_DOWNLOADING = 1;
	public final static int STATE_FINISHED = 2;
	
	public final static int TYPE_VIDEO = 1;
	public final static int TYPE_AUDIO = 2;
	public final static int TYPE_IMAGE = 3;
	
	/**
	 * Only _id is a key, and it autoincrements. TEMPLATE_ID has no unique constraint, so duplicate
	 * template ids can be inserted. Template id, type, download state and percent are integer
	 * columns; all the others are text.
	 */
	public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + " (" + COLUMN_ID
			+ " integer primary key autoincrement , " + COLUMN_TEMPLATE_ID + " integer , " + COLUMN_TEMPLATE_TYPE
			+ " integer , " + COLUMN_PIC_URL + " text , " + COLUMN_TEMPLATE_NAME + " text , " + COLUMN_DOWNLOAD_URL
			+ " text , " + COLUMN_LOCAL_SAVE_PATH + " text , " + COLUMN_HEADER_LOCAL_SAVE_PATH + " text , "
			+ COLUMN_START_LOCAL_SAVE_PATH + " text , " + COLUMN_START_MASK_LOCAL_SAVE_PATH + " text , "
			+ COLUMN_LOOP_LOCAL_SAVE_PATH + " text , " + COLUMN_LOOP_MASK_LOCAL_SAVE_PATH + " text , "
			+ COLUMN_MUSIC_LOCAL_SAVE_PATH + " text , " + COLUMN_DOWNLOAD_STATE + " integer , "
			+ COLUMN_DOWNLOAD_PERCENT + " integer , " + COLUMN_BIG_PIC_URL + " text )";
}
