/*
 * Keeps message-center entries per user in MsgCenterTable via the DatabaseManager singleton, using
 * only static methods. Most reads and bulk updates scope rows to the user id of the main model's
 * wallet profile, falling back to 0 when there is none. saveRecords instead tags rows with the id
 * passed in, so reads see saved rows only when the two ids agree. Entries carry a red-dot type, a
 * chat partner id, a timestamp and a read flag, where 1 means read and 2 unread. The timestamp
 * identifies rows for markRead, which markUnreadAsRead builds on.
 */
package com.dorvimex.yueding.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.callback.Callbacks.OnEnabledListener;
import com.dorvimex.yueding.database.DatabaseManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterManager {
	
	public MsgCenterManager() {}
	
	/**
	 * Returns a page of the current user's entries of one red-dot type, newest first, or null when
	 * none match. The first offset rows are skipped and up to size rows follow, appended in cursor
	 * order. MSG_ISREAD is selected but not copied into the entities.
	 */
	public static List<MsgEntity> loadRecords(int offset, int size, int type) {
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		List<MsgEntity> list = null;
		UserProfile user = MainApp.getInstance().getMainModel().getWallet();
		long userId = user != null ? (long)user.getUserId() : (long)0;
		String selection = "MSG_RED_DOT_TYPE" + " = " + type + " and " + "MSG_USER_ID" + " = " + userId;
		Cursor c = dbm.query("MsgCenterTable",
				new String[] {"MSG_ID", "MSG_TYPE", "MSG_RED_DOT_TYPE", "MSG_ORDER_ID", "MSG_CHAT_OBJ_USER_ID", "MSG_IMG_URL_LEFT", "MSG_IMG_URL_RIGHT", "MSG_TITLE", "MSG_CONTENT", "MSG_ACTYPE", "MSG_ACVALUE", "MSG_TIME", "MSG_ISREAD"},
				selection,
				null,
				null,
				null,
				"MSG_TIME" + " desc");
		int count = c.getCount();
		
		if (count > 0) {
			list = new ArrayList<MsgEntity>(count);
		}
		
		while (offset > 0 && c.moveToNext()) {
			offset--;
		}
		
		while (c.moveToNext() && size > 0) {
			size--;
			MsgEntity entity = new MsgEntity();
			entity.setMsgid(c.getString(0));
			entity.setTy(c.getInt(1));
			entity.setType(c.getInt(2));
			entity.setOrderId(c.getInt(3));
			entity.setChatObjUserId(c.getInt(4));
			entity.setImgLeft(c.getString(5));
			entity.setImgRight(c.getString(6));
			entity.setTitle(c.getString(7));
			entity.setContent(c.getString(8));
			entity.setActype(c.getInt(9));
			entity.setAcvalue(c.getString(10));
			entity.setTs(c.getLong(11));
			list.add(entity);
		} 		
		
		c.close();
		
		return list;
	}

	/**
	 * Removes every entry of the current user, or of user id 0 when no wallet profile is loaded.
	 */
	public static void clearRecords() {
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		
		UserProfile user = MainApp.getInstance().getMainModel().getWallet();
		long userId = user != null ? (long)user.getUserId() : (long)0;
		
		String selection = "MSG_USER_ID = " + userId;
		dbm.delete("MsgCenterTable", selection, null);
		
	}
	
	// Deletes the matching records and reports whether any were removed
	public static boolean hasRecord(long muid, long userId1, int type, long msgdate) {
		// Matches entries of the given red-dot type with chat partner muid, owned by the current
		// user, or by userId1 when no wallet profile exists.
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		UserProfile user = MainApp.getInstance().getMainModel().getWallet();
		long userId = user != null ? (long)user.getUserId() : userId1;
		
		String selection = "MSG_RED_DOT_TYPE" + " = " + type + " and " + "MSG_USER_ID" + " = " + userId + " and " + "MSG_CHAT_OBJ_USER_ID" + " = " + muid;
		// A msgdate of 0 or less leaves the time out, so every entry for that partner and type is
		// matched.
		if (msgdate > 0) {
			selection += (" and " + "MSG_TIME" + " = " + msgdate);
		}
		boolean existed = false;
		Cursor c = dbm.query("MsgCenterTable",
				new String[] {"MSG_TIME"},
				selection,
				null,
				null,
				null,
				"MSG_TIME" + " desc");
		if(dbm.delete("MsgCenterTable", selection, null) > 0) {
			existed = true;
		}
		c.close();
		return existed;
	}
	
	/**
	 * Inserts each entry under userId1 with read flag read and counts the inserts that return a
	 * positive row id; a null list returns 0 without calling the listener.
	 */
	public static int saveRecords(List<MsgEntity> msglist, int read, 
								final OnEnabledListener listener, long userId1) {
	
		int count = 0;
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		if (msglist == null) {
			Logger.debug("MsgCenterManager", "saveRecord() --> msglist is null");
			return count;
		}
		
		ContentValues values = null;
		for (MsgEntity entity : msglist) {
			MainApp.getInstance().getMainModel().getWallet();
			// An entry with ty 4 first deletes every red-dot type 6 entry of that chat partner,
			// whatever its time, before any insert below.
			if (entity.getTy() == 4) {
				hasRecord(entity.getChatObjUserId(), userId1, 6, 0);
			}
			// Red-dot types 15 and 16 are not stored
			if (entity.getType() == 15 || entity.getType() == 16) {
				continue;
			}
			
			values = new ContentValues();
			values.put("MSG_ID", entity.getMsgid());
			values.put("MSG_TYPE", entity.getTy());
			values.put("MSG_RED_DOT_TYPE", entity.getType());
			values.put("MSG_ORDER_ID", entity.getOrderId());
			values.put("MSG_CHAT_OBJ_USER_ID", entity.getChatObjUserId());
			values.put("MSG_IMG_URL_LEFT", entity.getImgLeft());
			values.put("MSG_IMG_URL_RIGHT", entity.getImgRight());
			values.put("MSG_TITLE", entity.getTitle());
			values.put("MSG_CONTENT", entity.getContent());
			values.put("MSG_ACTYPE", entity.getActype());
			values.put("MSG_ACVALUE", entity.getAcvalue());
			values.put("MSG_TIME", entity.getTs());
			values.put("MSG_ISREAD", read);
			values.put("MSG_USER_ID", userId1);
			
			if (dbm.insert("MsgCenterTable", null, values) > 0) {
				count++;
			}
		}
		
		// Skipped types 15 and 16 count as missing, so the listener gets false whenever one is
		// present. Example: three entries, one of type 15 and two inserted, give 2 against 3.
		if (listener != null) {
			if (msglist.size() == count) {
				listener.onEnabledChanged(true);
			} else {
				listener.onEnabledChanged(false);
			}
		}
		
		return count;
	}

	/**
	 * Sets the read flag on each row whose MSG_TIME equals an entity's timestamp, matching by time
	 * alone. Success requires every entity to update at least one row. A null list gives false,
	 * while an empty list gives 0 against 0 and so true. The listener receives the same value that
	 * is returned.
	 */
	public static boolean markRead(List<MsgEntity> list, int alreadyRead, OnEnabledListener listener) {
		boolean isSuccess = false;
		int count = 0;
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		
		if (list == null) {
			if (listener != null) {
				listener.onEnabledChanged(isSuccess);
			}
			return isSuccess;
		}
		
		int size = list.size();
		for (int i = 0; i < size; i++) {
			MsgEntity entity = list.get(i);
			ContentValues values = new ContentValues();
			values.put("MSG_ISREAD", alreadyRead);
			String selection = "MSG_TIME" + " = " + entity.getTs();
			if (dbm.update("MsgCenterTable", values, selection, null) > 0) {
				count++;
			}
		}
		
		if (count == size) {
			isSuccess = true;
			if (listener != null) {
				listener.onEnabledChanged(isSuccess);
			}
		} else {
			if (listener != null) {
				listener.onEnabledChanged(isSuccess);
			}
		}
		
		return isSuccess;
	}

	/**
	 * Counts the current user's entries of one red-dot type using the cursor's row count. An
	 * isRead of 1 or 2 restricts the count to read or unread rows; any other value counts both. A
	 * chatObjId of -1 means any chat partner.
	 */
	public static int countRecords(int type, int isRead, long chatObjId) {
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		UserProfile user = MainApp.getInstance().getMainModel().getWallet();
		long userId = user != null ? (long)user.getUserId() : (long)0;
		String selection = "MSG_RED_DOT_TYPE" + " = " + type + " and " + "MSG_USER_ID" + " = " + userId;
		
		if (isRead == 1 || isRead == 2) {
			selection += (" and " + "MSG_ISREAD" + " = " + isRead);
		}
		if (chatObjId != -1) {
			selection += (" and " + "MSG_CHAT_OBJ_USER_ID" + " = " + chatObjId);
		}
		Cursor c = dbm.query("MsgCenterTable",
				null,
				selection,
				null,
				null,
				null,
				"MSG_TIME" + " desc");
		int count = c.getCount();
		c.close();
		
		return count;
	}
	
	/**
	 * Marks every unread record (2) of the current user read (1).
	 */
	public static void markAllRead() {
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		UserProfile user = MainApp.getInstance().getMainModel().getWallet();
		long userId = user != null ? (long)user.getUserId() : (long)0;
		ContentValues values = new ContentValues();
		values.put("MSG_ISREAD", 1);
		dbm.update("MsgCenterTable", values, "MSG_USER_ID = ? and MSG_ISREAD = 2", new String[] {String.valueOf(userId)});
	}

	/**
	 * Loads every unread entry of one red-dot type for the current user and passes them to
	 * markRead with flag 1. With no unread rows the list is null, so markRead returns false
	 * without touching the table.
	 */
	public static void markUnreadAsRead(int type) {
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		UserProfile user = MainApp.getInstance().getMainModel().getWallet();
		long userId = user != null ? (long)user.getUserId() : (long)0;
		String selection = "MSG_RED_DOT_TYPE" + " = " + type + " and " + "MSG_USER_ID" + " = " + userId + " and " + "MSG_ISREAD" + " = 2";
		Cursor c = dbm.query("MsgCenterTable",
				new String[] {"MSG_ID", "MSG_TYPE", "MSG_RED_DOT_TYPE", "MSG_ORDER_ID", "MSG_CHAT_OBJ_USER_ID", "MSG_IMG_URL_LEFT", "MSG_IMG_URL_RIGHT", "MSG_TITLE", "MSG_CONTENT", "MSG_ACTYPE", "MSG_ACVALUE", "MSG_TIME", "MSG_ISREAD"},
				selection,
				null,
				null,
				null,
				"MSG_TIME" + " desc");
		int count = c.getCount();
		List<MsgEntity> list = null;
		
		if (count > 0) {
			list = new ArrayList<MsgEntity>(count);
		}
		
		while (c.moveToNext()) {
			MsgEntity entity = new MsgEntity();
			entity.setMsgid(c.getString(0));
			entity.setTy(c.getInt(1));
			entity.setType(c.getInt(2));
			entity.setOrderId(c.getInt(3));
			entity.setChatObjUserId(c.getInt(4));
			entity.setImgLeft(c.getString(5));
			entity.setImgRight(c.getString(6));
			entity.setTitle(c.getString(7));
			entity.setContent(c.getString(8));
			entity.setActype(c.getInt(9));
			entity.setAcvalue(c.getString(10));
			entity.setTs(c.getLong(11));
			list.add(entity);
		} 
		
		markRead(list, 1, null);
		
		c.close();
	}
}
