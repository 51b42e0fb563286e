/*
 * Gson-mapped chat message made of a header (id, circle id, type, timestamp) and two optional
 * payloads, one for text and one for gifts, both nested here with sender data as UserProfile.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

public class ChatMessage extends BaseResponse {

	/**
	 * Has a getter but no setter, so it is filled only when Gson parses a response.
	 */
	@SerializedName("msgid")
	String mMsgid;
	@SerializedName("circleid")
	long mCircleid;
	/**
	 * Callers compare this with the MSG_TYPE_ constants, but nothing here makes the matching
	 * payload non-null or the other one null, so null-check whichever payload is read.
	 */
	@SerializedName("mtype")
	int mType;
	@SerializedName("txtmsg")
	TextMessage mTxtmsg;
	@SerializedName("giftmsg")
	GiftMessage mGiftmsg;
	@SerializedName("ts")
	long mTs;

	public void setCircleid(long circleid) {
		this.mCircleid = circleid;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public void setTxtmsg(TextMessage txtmsg) {
		this.mTxtmsg = txtmsg;
	}

	public void setGiftmsg(GiftMessage giftmsg) {
		this.mGiftmsg = giftmsg;
	}

	public void setTs(long ts) {
		this.mTs = ts;
	}

	public String getMsgid() {
		return mMsgid;
	}

	public long getCircleid() {
		return mCircleid;
	}

	public int getType() {
		return mType;
	}

	public TextMessage getTxtmsg() {
		return mTxtmsg;
	}

	public GiftMessage getGiftmsg() {
		return mGiftmsg;
	}

	public long getTs() {
		return mTs;
	}

	public final static int MSG_TYPE_TEXT = 1;
	public final static int MSG_TYPE_GIFT = 2;
	public final static int MSG_TYPE_PROTECTOR = 3;

	/**
	 * 普通聊天信息
	 * 
	 */
	public static class TextMessage extends BaseResponse {

		@SerializedName("from")
		UserProfile mFrom;

		@SerializedName("to")
		UserProfile mTo;

		@SerializedName("msg")
		String mMsg;

		public void setTo(UserProfile to) {
			this.mTo = to;
		}

		/**
		 * This setter keeps the field's m prefix in its name, unlike setTo and setFrom.
		 */
		public void setmMsg(String mMsg) {
			this.mMsg = mMsg;
		}

		public void setFrom(UserProfile from) {
			this.mFrom = from;
		}

		public UserProfile getFrom() {
			return mFrom;
		}

		public UserProfile getTo() {
			return mTo;
		}

		public String getMsg() {
			return mMsg;
		}
	}

	/**
	 * 礼物信息
	 * 
	 */
	public static class GiftMessage extends BaseResponse {

		/**
		 * Gift payloads carry only a sender, a gift id and a count, with no receiver field as
		 * TextMessage has.
		 */
		@SerializedName("from")
		UserProfile mFrom;

		@SerializedName("giftid")
		int mGiftid;

		@SerializedName("num")
		int mNum;

		public void setGiftid(int giftid) {
			this.mGiftid = giftid;
		}

		public void setNum(int num) {
			this.mNum = num;
		}

		public UserProfile getFrom() {
			return mFrom;
		}

		public void setFrom(UserProfile mFrom) {
			this.mFrom = mFrom;
		}

		public int getGiftid() {
			return mGiftid;
		}

		public int getNum() {
			return mNum;
		}
	}
}
