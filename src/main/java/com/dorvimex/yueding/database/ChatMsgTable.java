/*
 * Names the chat-message table and its columns, and gives the CREATE statement DatabaseHelper runs
 * on fresh installs; the same constants name the columns its version 5, 6 and 8 steps add to older
 * databases.
 */
package com.dorvimex.yueding.database;

import android.provider.BaseColumns;

/**
 * CREATE_SQL always lists the full current column set, so a column added here also needs an
 * addColumn step in DatabaseHelper.onUpgrade, otherwise fresh databases have it and upgraded ones
 * do not.
 */
public class ChatMsgTable {
	/** Table name. */
	public static final String TABLE_NAME = "ChatMsgListTable";
	/** Table column. */
	public static final String COL_ID = BaseColumns._ID;
	/**
	 * The user ids, VIDEO_ID and MSG_DATE are declared long, which SQLite maps to NUMERIC
	 * affinity, so whole numbers are still stored as integers.
	 */
	public static final String COL_FROM_USER_ID = "FROM_USER_ID";
	public static final String COL_FROM_NAME = "FROM_NAME";
	public static final String COL_FROM_PHOTO_URL = "FROM_PHOTO_URL";
	public static final String COL_TO_USER_ID = "TO_USER_ID";
	public static final String COL_TO_NAME = "TO_NAME";
	public static final String COL_TO_PHOTO_URL = "TO_PHOTO_URL";
	public static final String COL_MSG_TYPE = "MSG_TYPE";
	public static final String COL_MSG_TXT = "MSG_TXT";
	public static final String COL_MSG_PIC = "MSG_PIC";
	public static final String COL_VIDEO_ID = "VIDEO_ID";
	public static final String COL_MSG_DATE = "MSG_DATE";
	/**
	 * From here through COL_IS_NEED_RESEND_STATUS the columns are added to older databases by
	 * DatabaseHelper's version 5 step.
	 */
	public static final String COL_CARD_JSON_STR = "CARD_JSON_STR";
	public static final String COL_VIDEO_URL = "VIDEO_URL";
	public static final String COL_FROM_USER_STATUS = "FROM_USER_STATUS";
	public static final String COL_IS_NEED_RESEND_STATUS = "IS_NEED_RESEND_STATUS";
	/**
	 * Added to older databases by the version 6 step.
	 */
	public static final String COL_IS_FINISH_SHOW_STATUS = "IS_FINISH_SHOW_STATUS";
	/**
	 * This and the two picture-size columns come from the version 8 step; rows written before it
	 * hold NULL in them.
	 */
	public static final String COL_NORMAL_MSG_TYPE = "NORMAL_MSG_TYPE";
	public static final String COL_PIC_WIDTH = "PIC_WIDTH";
	public static final String COL_PIC_HEIGHT = "PIC_HEIGHT";

	/** Create table sql. */
	public static final String CREATE_SQL = "create table " + TABLE_NAME + " ("
			+ COL_ID + " integer primary key autoincrement , "
			+ COL_FROM_USER_ID + " long , " + COL_FROM_NAME + " text , "
			+ COL_FROM_PHOTO_URL + " text , " + COL_TO_USER_ID + " long , "
			+ COL_TO_NAME + " text , " + COL_TO_PHOTO_URL + " text , "
			+ COL_MSG_TYPE + " integer , " + COL_MSG_TXT + " text , "
			+ COL_MSG_PIC + " text , " + COL_VIDEO_ID + " long , "
			+ COL_MSG_DATE + " long , " + COL_CARD_JSON_STR + " text , "
			+ COL_VIDEO_URL + " text , " + COL_FROM_USER_STATUS + " integer , "
			+ COL_IS_NEED_RESEND_STATUS + " integer , "
			+ COL_IS_FINISH_SHOW_STATUS + " integer , "
			+ COL_NORMAL_MSG_TYPE + " integer , " + COL_PIC_WIDTH + " integer , "
			+ COL_PIC_HEIGHT + " integer )";

}
