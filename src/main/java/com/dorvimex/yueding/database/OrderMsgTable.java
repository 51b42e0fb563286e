/*
 * Defines the order-message table: column names, its CREATE statement, and four int constants.
 */
package com.dorvimex.yueding.database;

import android.provider.BaseColumns;

/**
 * COL_TYPE was added to older databases by DatabaseHelper's version 6 step, so rows written before
 * that hold NULL in TYPE.
 */
public class OrderMsgTable {
	/** Table name. */
	public static final String TABLE_NAME = "OrderMsgTable";
	/** Table column. */
	public static final String COL_ID = BaseColumns._ID;
	// 订单ID.
	public static final String COL_ORDER_ID = "ORDER_ID";
	// 此订单消息是否为最新消息.
	public static final String COL_IS_NEW_MSG = "IS_NEW_MSG";
	// 是否为已读消息.
	public static final String COL_IS_READ = "IS_READ";
	// 消息类型
	public static final String COL_TYPE = "TYPE";

	/** Create table sql. */
	public static final String CREATE_SQL = "create table " + TABLE_NAME + " ("
			+ COL_ID + " integer primary key autoincrement , " + COL_ORDER_ID
			+ " long , " + COL_IS_NEW_MSG + " integer , " + COL_IS_READ
			+ " integer , " + COL_TYPE
			+ " integer )";

	/** Enum msg type. */
	public static final int TYPE_ONE = 1;
	/**
	 * Consecutive ints from 1; stored rows keep their number, so the values must stay fixed.
	 */
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_FOUR = 4;

}
