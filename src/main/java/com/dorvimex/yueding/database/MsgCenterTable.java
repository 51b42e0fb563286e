/*
 * Defines the message-center table: its column names, the CREATE statement DatabaseHelper runs in
 * onCreate and again in dropLegacyTables, and three int constants.
 */
package com.dorvimex.yueding.database;

import android.provider.BaseColumns;

/**
 * No DatabaseHelper step adds columns to this table, so a new column here reaches existing
 * databases only through a new onUpgrade step. MSG_ID is text while the order, user and time
 * columns are declared long; MSG_ISREAD is an integer since SQLite has no boolean type.
 */
public class MsgCenterTable {
	/** Table name. */
	public static final String TABLE_NAME = "MsgCenterTable";
	/** Table column. */
	public static final String COL_ID = BaseColumns._ID;
	// 消息ID.
	public static final String COL_MSG_ID = "MSG_ID";
	// 消息类型.
	public static final String COL_MSG_TYPE = "MSG_TYPE";
	// 消息中心小红点类型.
	public static final String COL_MSG_RED_DOT_TYPE = "MSG_RED_DOT_TYPE";
	// 订单id
	public static final String COL_MSG_ORDER_ID = "MSG_ORDER_ID";
	// 消息聊天的对象userID
	public static final String COL_MSG_CHAT_OBJ_USER_ID = "MSG_CHAT_OBJ_USER_ID";
	// 对方左头像
	public static final String COL_MSG_IMG_URL_LEFT = "MSG_IMG_URL_LEFT";
	// 对方右边的图像
	public static final String COL_MSG_IMG_URL_RIGHT = "MSG_IMG_URL_RIGHT";
	// 消息标题
	public static final String COL_MSG_TITLE = "MSG_TITLE";
	// 消息内容
	public static final String COL_MSG_CONTENT = "MSG_CONTENT";
	// 指示动作类型.
	public static final String COL_MSG_ACTYPE = "MSG_ACTYPE";
	// 指示动作类型对应的值.
	public static final String COL_MSG_ACVALUE = "MSG_ACVALUE";
	// 消息展示的时间.
	public static final String COL_MSG_TIME = "MSG_TIME";
	// 是否已读.
	public static final String COL_MSG_ISREAD = "MSG_ISREAD";
	// 消息属于哪个人.
	public static final String COL_MSG_USER_ID = "MSG_USER_ID";

	/** Create table sql. */
	public static final String CREATE_SQL = "create table " + TABLE_NAME + " ("
			+ COL_ID + " integer primary key autoincrement , " + COL_MSG_ID
			+ " text , " + COL_MSG_TYPE + " integer , "
			+ COL_MSG_RED_DOT_TYPE + " integer , " + COL_MSG_ORDER_ID + " long , "
			+ COL_MSG_CHAT_OBJ_USER_ID + " long , " + COL_MSG_IMG_URL_LEFT
			+ " text , " + COL_MSG_IMG_URL_RIGHT + " text , " + COL_MSG_TITLE
			+ " text , " + COL_MSG_CONTENT + " text , " + COL_MSG_ACTYPE
			+ " integer , " + COL_MSG_ACVALUE + " text , " + COL_MSG_TIME
			+ " long , " + COL_MSG_ISREAD + " integer , " + COL_MSG_USER_ID
			+ " long )";

	// Enum msg center msg type.
	public static final int TYPE_ONE = 1;
	/**
	 * Stored rows keep whatever number was written, so these values must not be renumbered once
	 * data exists.
	 */
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
}
