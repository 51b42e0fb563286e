/*
 * Tracks order messages in OrderMsgTable, where each insert adds a row holding ORDER_ID, a
 * new-message flag IS_NEW_MSG and a category TYPE. saveOrderMsg inserts a row and, for categories
 * 2 and 3, posts a MessageCenter event. updateNewFlag changes the flag, queryNewMsgTypes lists
 * rows still flagged 1, and clearMsgsOfType deletes a whole category.
 */
package com.dorvimex.yueding.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorvimex.yueding.database.DatabaseManager;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.main.MainApp;

import java.util.HashMap;

public class OrderMsgManager {

	/**
	 * Maps the ORDER_ID at index 1 to the int at index 2 for rows in this category with IS_NEW_MSG
	 * 1. Returns null when none match; a repeated ORDER_ID keeps the last row's value.
	 */
	public static HashMap<Long, Integer> queryNewMsgTypes(int category) {
		HashMap<Long, Integer> msgMap = null;
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		String selection = "IS_NEW_MSG = 1 and TYPE = " + category;
		Cursor cursor = dbMgr.query("OrderMsgTable", null, selection, null, null, null, null);
		if (cursor != null) {

			if (cursor.getCount() > 0) {
				msgMap = new HashMap<Long, Integer>();
			}

			while (cursor.moveToNext()) {
				long orderId = cursor.getLong(1);
				int type = cursor.getInt(2);
				msgMap.put(orderId, type);
			}
			cursor.close();
		}

		return msgMap;
	}

	/**
	 * Removes every row of the type, whether flagged new or not.
	 */
	public static void clearMsgsOfType(int type) {
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		String selection = "TYPE = " + type;
		dbMgr.delete("OrderMsgTable", selection, null);
	}
	
	/**
	 * A taskId of zero or less is ignored and returns false. Each call inserts a new row, and
	 * existsOrder is the separate check for an ORDER_ID; status is stored as IS_NEW_MSG.
	 */
	public static boolean saveOrderMsg(long taskId, int status, int type) {
		long row = -1;
		boolean success = false;
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		if (taskId > 0) {
			ContentValues values = new ContentValues();
			values.put("ORDER_ID", taskId);
			values.put("IS_NEW_MSG", status);
			values.put("TYPE", type);
			row = dbMgr.insert("OrderMsgTable", null, values);
			if (row > 0) {
				success = true;
				// Only a successful insert of type 2 or 3 posts an event, each with its own code;
				// other types post nothing.
				if (type == 2) {
					MessageCenter.getInstance().sendMessage(100041, 0, 0, null);
				}else if (type == 3) {
					MessageCenter.getInstance().sendMessage(100042, 0, 0, null);
				}
			} else {
				success = false;
			}
		}

		return success;
	}

	/**
	 * Sets IS_NEW_MSG on every row with this ORDER_ID across all types; returns false for a taskId
	 * of zero or less or when no row matches.
	 */
	public static boolean updateNewFlag(long taskId, int hasRead) {
		boolean success = false;
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		if (taskId > 0) {
			ContentValues values = new ContentValues();
			values.put("IS_NEW_MSG", hasRead);
			int row = dbMgr.update("OrderMsgTable", values, "ORDER_ID = " + taskId, null);

			if (row > 0) {
				success = true;
			}
		}

		return success;
	}

	/**
	 * Matches the ORDER_ID in any category.
	 */
	public static boolean existsOrder(long taskId) {
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		String[] columns = { "ORDER_ID" };
		String selection = "ORDER_ID" + "=" + taskId;
		Cursor cursor = dbMgr.query("OrderMsgTable", columns, selection, null, null, null, null);
		boolean exist = cursor.getCount() > 0 ? true : false;
		cursor.close();
		return exist;
	}
}
