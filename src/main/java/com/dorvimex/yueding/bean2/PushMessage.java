/*
 * Gson-mapped push message and its nested MsgEntity items, plus the numeric codes used to route
 * them. actype picks what the message opens. When it is ACTYPE_OPEN_LOCALPAGE, acvalue is parsed
 * by LocalPage into a page id and a parameter, which are then matched against the PAGE_ID_ and
 * PARAM_ constants. Both the outer message and MsgEntity parse acvalue lazily and cache the
 * LocalPage in a field that neither setter clears. MsgEntity also offers static helpers that turn
 * a JSON string into a MessageInfo or a JumpEntry.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.utils.LocalPage;

import java.io.Serializable;
import java.util.List;

public class PushMessage extends BaseResponse {
	/**
	 * Values of the "actype" field; only ACTYPE_OPEN_LOCALPAGE makes getPageId parse acvalue.
	 */
	public final static int ACTYPE_OPEN_BROWSER = 1;
	public final static int ACTYPE_OPEN_WEBVIEW = 2;
	public final static int ACTYPE_OPEN_LOCALPAGE = 3;
	public final static int ACTYPE_NONE = 4;
	/**
	 * Page ids that LocalPage yields from acvalue, grouped by hundreds for each area of the app.
	 */
	public final static long PAGE_ID_NEW_YEAR_ACTIVITY = 304L;

	public static final long PAGE_ID_HOME_PAGE = 306L; // 首页
	public static final long PAGE_ID_LOGIN = 301L;
	public static final long PAGE_ID_SYSTEMMSG = 302L; // 系统消息
	public static final long PAGE_ID_COMMENT = 303; // 评论，慧眼识珠
	public static final long PAGE_ID_CHAT = 305; // 聊天

	public static final long PAGE_ID_ORDER = 101; // 约达人
	public static final long PAGE_ID_CIRCLE = 102; // 赏达圈
	public static final long PAGE_ID_ACTOR_HOME = 103; // 达人详情

	public static final long PAGE_ID_VIDEO_DETAIL = 104; // 视频详情
	public static final long PAGE_ID_WISH = 105; // 约达人->个人心愿
	public static final long PAGE_ID_REWARD = 202; // 约达人->发现达人追星日记，线下视频见证

	public final static long PAGE_ID_DYNAMIC_STAR = 400l;// 动态->发现下
	public final static long PAGE_ID_NEW_STAR = 401l;
	public final static long PAGE_ID_STAR_CENTER = 402l;
	public final static long PAGE_ID_ACTIVITY_DETAIL = 403l;
	public final static long PAGE_ID_BEST_BOOK = 404l;
	public final static long PAGE_ID_ESTABLISH_CAMPAIGN = 405l;
	public final static long PAGE_ID_REWARD_WORKS = 406l;
	public final static long PAGE_ID_SQUARE_COMPETITION = 407l;

	/**
	 * PARAM_TAB_CIRCLE_ and PARAM_TAB_ share the values 1 and 2, so a param can only be read
	 * correctly together with the page id it came with.
	 */
	public static final long PARAM_TAB_CIRCLE_DYNAMIC = 1;// 弹出赏达圈页面 选中第一个
															// 动态
	public static final long PARAM_TAB_CIRCLE_CHAT = 2;// 弹出赏达圈页面 选中第二个 聊天

	public static final long PARAM_TAB_UNFINISHED = 1;// 约达人 未完结
	public static final long PARAM_TAB_FINISHED = 2;// 约达人 已完结

	@SerializedName("to")
	long mToUserId;
	@SerializedName("msgid")
	String mMsgid;
	@SerializedName("notification")
	int mNotification;
	@SerializedName("title")
	String mTitle;
	@SerializedName("content")
	String mContent;
	@SerializedName("actype")
	int mActype;
	@SerializedName("acvalue")
	String mAcvalue;
	@SerializedName("btype")
	int mBtype;
	@SerializedName("ts")
	long mTs;
	@SerializedName("entities")
	List<MsgEntity> mEntities;

	/**
	 * Built lazily from mAcvalue by getPageId or getParam and then reused. It is never rebuilt, so
	 * changing mAcvalue or mActype later does not change what those getters return.
	 */
	LocalPage mLocalPageInfo = null;

	/**
	 * Returns -1 unless a LocalPage is cached or actype is ACTYPE_OPEN_LOCALPAGE. Once the cache
	 * exists, including after getParam created it, its page id is returned without rechecking
	 * mActype. For example, actype 1 followed by getParam() and then getPageId() returns the
	 * parsed id rather than -1.
	 */
	public int getPageId() {
		int pageId = -1;
		if (mLocalPageInfo != null) {
			pageId = mLocalPageInfo.getPageId();
		} else {
			if (mActype == PushMessage.ACTYPE_OPEN_LOCALPAGE) {
				mLocalPageInfo = new LocalPage(mAcvalue);
				pageId = mLocalPageInfo.getPageId();
			}
		}
		return pageId;
	}

	public String getMsgid() {
		return mMsgid;
	}

	public void setMsgid(String id) {
		mMsgid = id;
	}

	public int getNotification() {
		return mNotification;
	}

	public void setNotification(int noti) {
		mNotification = noti;
	}

	/**
	 * Parses mAcvalue whatever mActype is, so calling this first also fills the cache that
	 * getPageId will read.
	 */
	public long getParam() {
		if (mLocalPageInfo == null) {
			mLocalPageInfo = new LocalPage(mAcvalue);
		}

		return mLocalPageInfo.getParam();

	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		mContent = content;
	}

	public int getActype() {
		return mActype;
	}

	public void setActype(int type) {
		mActype = type;
	}

	public String getAcvalue() {
		return mAcvalue;
	}

	public void setAcvalue(String value) {
		mAcvalue = value;
	}

	public int getBtype() {
		return mBtype;
	}

	public long getTs() {
		return mTs;
	}

	public void setTs(long ts) {
		mTs = ts;
	}

	public List<MsgEntity> getMsgEntityList() {
		return mEntities;
	}

	public void setMsgEntityList(List<MsgEntity> entities) {
		mEntities = entities;
	}

	public long getToUserId() {
		return mToUserId;
	}

	public void setToUserId(long userId) {
		mToUserId = userId;
	}

	/**
	 * One item in the message's "entities" list. Its TYPE_ codes come from "mtype" and describe
	 * the kind of notice, while its own actype and acvalue route a tap the same way the outer
	 * message does.
	 */
	public static class MsgEntity extends BaseResponse implements Serializable {
		public final static int TYPE_ORDER_UNFINISH = 1;
		public final static int TYPE_ORDER_FINISH = 2;
		public final static int TYPE_DO_UNFINISH = 3;
		public final static int TYPE_DO_FINISH = 4;

		public final static int TYPE_STAR_DYNAMIC = 5;
		public final static int TYPE_MSG_CENTER = 6;

		public final static int TYPE_SYS_TIPS = 7; // 系统提示
		public final static int TYPE_COMMENT = 8; // 慧眼识珠的评论
		public final static int TYPE_PRAISE = 9; // 慧眼识珠的点赞
		public final static int TYPE_AUTO_REPLY = 10; // 自动回复
		public final static int TYPE_SKILL_CENTER_PASS = 11;
		public final static int TYPE_SKILL_CENTER_UNPASS = 12;
		public final static int TYPE_ACTIVITY_JOIN = 13;
		public final static int TYPE_ACTIVITY_HOLD = 14;
		public final static int TYPE_SYSTEM_BOARDCAST = 15;
		public final static int TYPE_ACTIVITY_MSG = 16;

		public final static int TYPE_ACTIVITY_TASK_CARD_MSG = 17;
		public final static int TYPE_VIDEO_LIVE_BOOK = 18;
		public final static int TYPE_VIDEO_LIVE_GIFT_MSG = 19;
		public final static int TYPE_VIDEO_LIVE_USER_NO_MONEY_MSG = 20;

		public final static int TYPE_VIDEO_LIVE_RECHARGE_SUCCESS_MSG = 21;
		public final static int TYPE_VIDEO_LIVE_LIKE_MSG = 22;

		/**
		 * A second code set that overlaps the TYPE_ values 1 to 5. It is not tied to any field
		 * here, so it must not be compared with mType without knowing which set the caller uses.
		 */
		public final static int MSG_TYPE_NEW_COMMENT = 1;
		public final static int MSG_TYPE_NEW_REPLY = 2;
		public final static int MSG_TYPE_SYSTEM_MSG = 3;
		public final static int MSG_TYPE_USER_LEAVE_WORD = 4;
		public final static int MSG_TYPE_TASK_CARD_MSG = 5; // 任务卡推送消息，带活动的大图
		@SerializedName("msgid")
		String mMsgid;
		@SerializedName("ts")
		long mTs;
		@SerializedName("mtype")
		int mType;
		@SerializedName("title")
		String mTitle;
		@SerializedName("content")
		String mContent;
		@SerializedName("img")
		String mImg;
		@SerializedName("actype")
		int mActype;
		@SerializedName("acvalue")
		String mAcvalue;
		@SerializedName("cc")
		int mCc;
		@SerializedName("ty")
		int mTy;
		@SerializedName("giftid")
		int mGiftId; // 系统消息类型为18或 19(赠送礼物)时 返回
		@SerializedName("videochatid")
		long mVideoLiveId; // 视频直播预约消息返回视频Id
		/**
		 * Mapped from the short key "exts" to a long countdown value; the unit is whatever the
		 * server sends.
		 */
		@SerializedName("exts")
		long mVideoLiveTimeOut; // 视频预约倒计时
		@SerializedName("extxt")
		String mVideoLiveTimeOutTip; // 视频预约倒计时提示文字
		@SerializedName("orderid")
		long mOrderId;
		@SerializedName("skillid")
		int mSkillId;
		@SerializedName("acid")
		int mActivityId;
		@SerializedName("fuserid")
		long mChatObjUserId;
		@SerializedName("imgr")
		String mImgRight;

		/**
		 * Lazy LocalPage cache for this entity, separate from the outer message's cache.
		 */
		LocalPage mLocalPageInfo = null;

		public void setMsgid(String id) {
			mMsgid = id;
		}

		public void setTy(int ty) {
			mTy = ty;
		}

		public void setType(int type) {
			mType = type;
		}

		public void setGiftId(int giftId) {
			mGiftId = giftId;
		}

		public void setVideoLiveId(long videoLiveId) {
			mVideoLiveId = videoLiveId;
		}

		public void setOrderId(long orderId) {
			mOrderId = orderId;
		}

		public void setSkillId(int skillId) {
			mSkillId = skillId;
		}

		public void setActivityId(int activityId) {
			mActivityId = activityId;
		}

		public void setChatObjUserId(long id) {
			mChatObjUserId = id;
		}

		/**
		 * Named "left" in code but stored in the field mapped from "img"; the right-hand image
		 * uses "imgr".
		 */
		public void setImgLeft(String img) {
			mImg = img;
		}

		public void setImgRight(String imgr) {
			mImgRight = imgr;
		}

		public void setTitle(String title) {
			mTitle = title;
		}

		public void setContent(String content) {
			mContent = content;
		}

		public void setActype(int type) {
			mActype = type;
		}

		public void setAcvalue(String value) {
			mAcvalue = value;
		}

		public void setCc(int cc) {
			mCc = cc;
		}

		public void setTs(long ts) {
			mTs = ts;
		}

		public String getMsgid() {
			return mMsgid;
		}

		public int getTy() {
			return mTy;
		}

		public int getType() {
			return mType;
		}

		public int getGiftId() {
			return mGiftId;
		}

		public long getVideoLiveId() {
			return mVideoLiveId;
		}

		public long getVideoLiveTimeOut() {
			return mVideoLiveTimeOut;
		}

		public String getVideoLiveTimeOutTip() {
			return mVideoLiveTimeOutTip;
		}

		public long getOrderId() {
			return mOrderId;
		}

		public int getSkillId() {
			return mSkillId;
		}

		public int getActivityId() {
			return mActivityId;
		}

		public long getChatObjUserId() {
			return mChatObjUserId;
		}

		public String getImgLeft() {
			return mImg;
		}

		public String getImgRight() {
			return mImgRight;
		}

		public String getTitle() {
			return mTitle;
		}

		public String getContent() {
			return mContent;
		}

		public int getActype() {
			return mActype;
		}

		public String getAcvalue() {
			return mAcvalue;
		}

		public int getCc() {
			return mCc;
		}

		public long getTs() {
			return mTs;
		}

		/**
		 * Unlike the outer getPageId, this checks mActype first. A cached LocalPage is therefore
		 * ignored and -1 returned whenever actype is not ACTYPE_OPEN_LOCALPAGE.
		 */
		public int getPageId() {
			int pageId = -1;
			if (mActype == PushMessage.ACTYPE_OPEN_LOCALPAGE) {
				if (mLocalPageInfo != null) {
					pageId = mLocalPageInfo.getPageId();
				} else {
					mLocalPageInfo = new LocalPage(mAcvalue);
					pageId = mLocalPageInfo.getPageId();
				}
			}
			return pageId;
		}

		/**
		 * Always parses or reuses the cache regardless of actype, so it can return a param even
		 * when getPageId returns -1.
		 */
		public long getParam() {
			if (mLocalPageInfo == null) {
				mLocalPageInfo = new LocalPage(mAcvalue);
			}
			return mLocalPageInfo.getParam();
		}

		/**
		 * Parses a JSON string into a MessageInfo with a new Gson instance on each call. A null
		 * input skips parsing. Any exception, such as malformed JSON, is printed and swallowed, so
		 * a null result means either no input or a failed parse.
		 */
		public static MessageInfo getLeaveWordBean(String vlaue) {
			MessageInfo b = null;
			try {
				if (vlaue != null) {
					Gson gson = new Gson();
					b = gson.fromJson(vlaue, MessageInfo.class);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return b;
		}

		/**
		 * Same pattern as getLeaveWordBean, but it parses into a JumpEntry: null in, or a parse
		 * failure, returns null.
		 */
		public static JumpEntry getTaskInfoBean(String vlaue) {
			JumpEntry b = null;
			try {
				if (vlaue != null) {
					Gson gson = new Gson();
					b = (JumpEntry) gson.fromJson(vlaue, JumpEntry.class);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return b;
		}
	}

}
