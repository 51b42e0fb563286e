package com.dorvimex.yueding.database;

import android.provider.BaseColumns;

/**
 * DatabaseHelper.onCreate creates this table; dropLegacyTables drops and recreates it on upgrades
 * from below version 4.
 */
public class ReceptionChatRecordTable {
	/** Table name. */
	public static final String TABLE_NAME = "ReceptionChatRecordTable";
	/** Table column. */
	public static final String COL_ID = BaseColumns._ID;
	/**对话的用户ID**/
	public static final String COL_ACTOR_ID = "ACTOR_ID";
	/**对话消息类型**/
	public static final String COL_TYPE = "TYPE";
	/**对话聊天类型**/
	public static final String COL_ORDERTYPE = "ORDERTYPE";
	/**是否为订单聊天**/
	public static final String COL_ISORDER  = "ISORDER";
	/**对话的关联的订单ID**/
	public static final String COL_ORDERID = "ORDERID";
	/**接收的消息数据**/
	public static final String COL_MSGDATA = "MSGDATA";
	/**对消息是否已读**/
	public static final String COL_KEY_ISREAD = "KEY_ISREAD";
	/**对消息时间**/
	public static final String COL_DT = "DT";
	
	

	/** Create table sql. */
	public static final String CREATE_SQL = "create table " + TABLE_NAME
			+ " (" + COL_ID + " integer primary key autoincrement , "
			+ COL_DT + " long  , " 
			+ COL_ACTOR_ID + " integer ,"
			+ COL_TYPE + " integer ,"
			+ COL_ISORDER + " integer , "
			+ COL_ORDERID + " long , "
			+ COL_ORDERTYPE + " integer , "
			+ COL_KEY_ISREAD + " integer , "
			+ COL_MSGDATA + " text" 
			+ " )";
}
