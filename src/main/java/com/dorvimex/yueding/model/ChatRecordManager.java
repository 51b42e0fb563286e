/*
 * Reads and writes chat messages in ChatMsgListTable through the shared DatabaseManager singleton,
 * and every method is static. Incoming push entries and single messages are flattened into
 * ContentValues, with card data stored as Gson JSON. loadChatMessages rebuilds MessageInfo and
 * UserProfile objects from those columns one page at a time. Later status and media changes locate
 * rows by MSG_DATE, so the timestamp written at insert time acts as the key for every update
 * method. Each update reports its outcome both as a return value and through an optional listener.
 */
package com.dorvimex.yueding.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.callback.Callbacks.OnEnabledListener;
import com.dorvimex.yueding.database.DatabaseManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordManager {

	public ChatRecordManager() {}
	
	/**
	 * Returns one page of the conversation between two users, or null when no row matches in
	 * either direction. Rows are read newest first: offset rows are skipped, then up to size rows
	 * are taken and each is inserted at the front, so the page comes back oldest first. Example:
	 * dates 50, 40, 30, 20 with offset 1 and size 2 read 40 then 30 and return [30, 40].
	 */
	public static List<MessageInfo> loadChatMessages(int offset, int size, long fUid, long tUid) {
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		
		// Matches messages sent in either direction between fUid and tUid.
		String selectionClause = "( FROM_USER_ID = " + fUid + " and TO_USER_ID = " + tUid + " ) or ( TO_USER_ID = " + fUid + " and FROM_USER_ID = " + tUid + " ) ";
		
		// The getters below read by position, so the column order in this projection must stay in
		// step with the indexes 0 to 17 used there.
		Cursor c = dbm.query("ChatMsgListTable",
				new String[] {"FROM_USER_ID", "FROM_NAME", "FROM_PHOTO_URL", "TO_USER_ID", "TO_NAME", "TO_PHOTO_URL", "MSG_TYPE", "MSG_TXT", "MSG_PIC", "VIDEO_ID", "MSG_DATE",  "CARD_JSON_STR", "VIDEO_URL", "IS_NEED_RESEND_STATUS", "IS_FINISH_SHOW_STATUS", "NORMAL_MSG_TYPE", "PIC_WIDTH", "PIC_HEIGHT"},
				selectionClause,
				null,
				null,
				null,
				"MSG_DATE desc ");
		int cursorSize = c.getCount();
		List<MessageInfo> list = null;
		Gson gson = new Gson();
		
		// The list stays null when the cursor is empty; the reading loop then never runs, so
		// callers receive null rather than an empty list.
		if (cursorSize > 0) {
			list = new ArrayList<MessageInfo>(cursorSize);
		}
		
		// Advances past the newest offset rows; if offset exceeds the row count, the cursor ends
		// past the last row and the page is empty.
		while (offset > 0 && c.moveToNext()) {
			offset--;
		}
		
		while (c.moveToNext() && size > 0) {
			size--;
			MessageInfo msg = new MessageInfo();
			UserProfile fromUser = new UserProfile();
			UserProfile toUser = new UserProfile();
			fromUser.setUserId(c.getLong(0));
			fromUser.setName(c.getString(1));
			fromUser.setAvatarUrl(c.getString(2));
			toUser.setUserId(c.getInt(3));
			toUser.setName(c.getString(4));
			toUser.setAvatarUrl(c.getString(5));
			msg.setMsgType(c.getInt(6));
			msg.setMsgTxt(c.getString(7));
			msg.setPicUrl(c.getString(8));
			msg.setVideoId(c.getLong(9));
			msg.setMsgDate(c.getLong(10));
			// A null CARD_JSON_STR, as left by inserts that had no card, makes Gson return a null
			// card.
			CardInfo cardBean = gson.fromJson(c.getString(11), CardInfo.class);
			msg.setCardBean(cardBean);
			msg.setVideoUrl(c.getString(12));
			msg.setIsNeedResend(c.getInt(13));
			msg.setShowCardStatus(c.getInt(14));
			msg.setNormalMsgType(c.getInt(15));
			msg.setPicWidth(c.getInt(16));
			msg.setPicHeight(c.getInt(17));
			msg.setFromUserBean(fromUser);
			msg.setToUserBean(toUser);
			list.add(0, msg);
		}
		
		// The cursor is closed before returning; the built objects keep no reference to it.
		c.close();
		
		return list;
	}

	/**
	 * Deletes every row of the chat table for all conversations, since no selection is given.
	 */
	public static void clearChatMessages() {
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		dbm.delete("ChatMsgListTable", null, null);
	}

	/**
	 * Stores only push entries whose ty is 4, decoding each content string into a MessageInfo, and
	 * skips entries that decode to null. Returns how many inserts reported a positive row id,
	 * which is 0 for a null list. Example: three entries, two with ty 4 and one of those decoding
	 * to null, insert one row and return 1.
	 */
	public static int saveLeaveList(List<MsgEntity> msglist) {
		int count = 0;
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		
		if (msglist == null) {
			Logger.debug("ChatRecordManager", "saveLeave() --> msglist is null");
			return count;
		}
		
		ContentValues values = null;
		Gson gson = new Gson();
		for (MsgEntity entity : msglist) {
			if (entity.getTy() == 4) {
				MessageInfo leaveBean = MsgEntity.getLeaveWordBean(entity.getContent());
				
				if (leaveBean != null) {
					values = new ContentValues();
					
					// Sender and receiver columns are written only when the matching profile is
					// present; otherwise this insert gives those columns no value.
					if (leaveBean.getFromUserBean() != null) {
						values.put("FROM_USER_ID", leaveBean.getFromUserBean().getUserId());
						values.put("FROM_NAME", leaveBean.getFromUserBean().getName());
						values.put("FROM_PHOTO_URL", leaveBean.getFromUserBean().getAvatarUrl());
					}
					if (leaveBean.getToUserBean() != null) {
						values.put("TO_USER_ID", leaveBean.getToUserBean().getUserId());
						values.put("TO_NAME", leaveBean.getToUserBean().getName());
						values.put("TO_PHOTO_URL", leaveBean.getToUserBean().getAvatarUrl());
					}
					values.put("MSG_TYPE", leaveBean.getMsgType());
					values.put("MSG_TXT", leaveBean.getMsgTxt());
					values.put("MSG_PIC", leaveBean.getPicUrl());
					values.put("VIDEO_ID", leaveBean.getVideoId());
					values.put("MSG_DATE", leaveBean.getMsgDate());
					CardInfo cardBean = leaveBean.getCardBean();
					// The card is kept as its Gson JSON text and read back by loadChatMessages
					// with the same class.
					if (cardBean != null) {
						String json = gson.toJson(cardBean).toString();
						values.put("CARD_JSON_STR", json);
					}
					values.put("VIDEO_URL", leaveBean.getVideoUrl());
					// FROM_USER_STATUS is stored here but is not among the columns
					// loadChatMessages reads.
					values.put("FROM_USER_STATUS", leaveBean.getFromStatus());
					values.put("IS_NEED_RESEND_STATUS", leaveBean.getIsNeedResend());
					values.put("IS_FINISH_SHOW_STATUS", leaveBean.getShowCardStatus());
					values.put("NORMAL_MSG_TYPE", leaveBean.getNormalMsgType());
					values.put("PIC_WIDTH", leaveBean.getPicWidth());
					values.put("PIC_HEIGHT", leaveBean.getPicHeight());
					
					if (dbm.insert("ChatMsgListTable", null, values) > 0) {
						count++;
					}
				}
			}
			
		}
		return count;
	}
	
	/**
	 * Inserts one message with the same column mapping as saveLeaveList. Returns 1 when the insert
	 * yields a positive row id, and 0 for a null message or a failed insert.
	 */
	public static int saveLeave(MessageInfo leaveBean) {
		int count = 0;
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		
		if (leaveBean == null) {
			Logger.debug("ChatRecordManager", "saveLeave() --> leaveBean is null");
			return count;
		}
		
		ContentValues values = null;
		Gson gson = new Gson();
		
		if (leaveBean != null) {
			values = new ContentValues();
			
			if (leaveBean.getFromUserBean() != null) {
				values.put("FROM_USER_ID", leaveBean.getFromUserBean().getUserId());
				values.put("FROM_NAME", leaveBean.getFromUserBean().getName());
				values.put("FROM_PHOTO_URL", leaveBean.getFromUserBean().getAvatarUrl());
			}
			if (leaveBean.getToUserBean() != null) {
				values.put("TO_USER_ID", leaveBean.getToUserBean().getUserId());
				values.put("TO_NAME", leaveBean.getToUserBean().getName());
				values.put("TO_PHOTO_URL", leaveBean.getToUserBean().getAvatarUrl());
			}
			values.put("MSG_TYPE", leaveBean.getMsgType());
			values.put("MSG_TXT", leaveBean.getMsgTxt());
			values.put("MSG_PIC", leaveBean.getPicUrl());
			values.put("VIDEO_ID", leaveBean.getVideoId());
			values.put("MSG_DATE", leaveBean.getMsgDate());
			values.put("NORMAL_MSG_TYPE", leaveBean.getNormalMsgType());
			values.put("PIC_WIDTH", leaveBean.getPicWidth());
			values.put("PIC_HEIGHT", leaveBean.getPicHeight());
			CardInfo cardBean = leaveBean.getCardBean();
			if (cardBean != null) {
				values.put("CARD_JSON_STR", gson.toJson(cardBean).toString());
			}
			values.put("VIDEO_URL", leaveBean.getVideoUrl());
			values.put("FROM_USER_STATUS", leaveBean.getFromStatus());
			values.put("IS_NEED_RESEND_STATUS", leaveBean.getIsNeedResend());
			values.put("IS_FINISH_SHOW_STATUS", leaveBean.getShowCardStatus());
				
			if (dbm.insert("ChatMsgListTable", null, values) > 0) {
				count++;
			}
		}
		
		return count;
	}

	/**
	 * Sets the resend flag on every row whose MSG_DATE equals msgDate. If a listener is given, it
	 * receives the same result as the return value: true when at least one row changed, false when
	 * none matched.
	 */
	public static boolean updateResendStatus(long msgDate, int resendStatus, OnEnabledListener listener) {
		boolean isSuccess = true;
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		ContentValues values = new ContentValues();
		values.put("IS_NEED_RESEND_STATUS", resendStatus);
		// MSG_DATE serves as the row key, so all messages sharing that timestamp are changed
		// together.
		long result = dbm.update("ChatMsgListTable", values, "MSG_DATE = " + msgDate, null);
		if (result > 0) {
			if (listener != null) {
				listener.onEnabledChanged(true);
			}
		} else {
			if (listener != null) {
				listener.onEnabledChanged(false);
			}
			isSuccess = false;
		}
		
		return isSuccess;
	}

	/**
	 * Follows the same flow as updateResendStatus but writes the card display flag instead.
	 */
	public static boolean updateShowCardStatus(long msgDate, int showCardStatus, OnEnabledListener listener) {
		boolean isSuccess = true;
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		ContentValues values = new ContentValues();
		values.put("IS_FINISH_SHOW_STATUS", showCardStatus);
		long result = dbm.update("ChatMsgListTable", values, "MSG_DATE = " + msgDate, null);
		if (result > 0) {
			if (listener != null) {
				listener.onEnabledChanged(true);
			}
		} else {
			if (listener != null) {
				listener.onEnabledChanged(false);
			}
			isSuccess = false;
		}
		
		return isSuccess;
	}
	
	/**
	 * Writes filePath into MSG_PIC and fileRemoteUrl into VIDEO_URL, skipping whichever argument
	 * is null. It then reports success the same way as the other update methods.
	 */
	public static boolean updateMedia(long msgDate, String filePath, String fileRemoteUrl, OnEnabledListener listener) {
		boolean isSuccess = true;
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		ContentValues values = new ContentValues();
		if (filePath != null) {
			values.put("MSG_PIC", filePath);
		}
		if (fileRemoteUrl != null) {
			values.put("VIDEO_URL", fileRemoteUrl);
		}
		long result = dbm.update("ChatMsgListTable", values, "MSG_DATE = " + msgDate, null);
		if (result > 0) {
			if (listener != null) {
				listener.onEnabledChanged(true);
			}
		} else {
			if (listener != null) {
				listener.onEnabledChanged(false);
			}
			isSuccess = false;
		}
		
		return isSuccess;
	}
	
	/**
	 * Stores fileRemoteUrl in MSG_PIC when it is non-null, keyed by MSG_DATE like the other
	 * updates.
	 */
	public static boolean updatePicUrl(long msgDate, String filePath, String fileRemoteUrl, OnEnabledListener listener) {
		boolean isSuccess = true;
		DatabaseManager dbm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		ContentValues values = new ContentValues();
		if (fileRemoteUrl != null) {
			values.put("MSG_PIC", fileRemoteUrl);
		}
		long result = dbm.update("ChatMsgListTable", values, "MSG_DATE = " + msgDate, null);
		if (result > 0) {
			if (listener != null) {
				listener.onEnabledChanged(true);
			}
		} else {
			if (listener != null) {
				listener.onEnabledChanged(false);
			}
			isSuccess = false;
		}
		
		return isSuccess;
	}
}
