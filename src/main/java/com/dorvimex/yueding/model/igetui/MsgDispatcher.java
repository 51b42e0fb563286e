/*
 * Receives push payloads as JSON, parses them into a MessageListResponse, and routes each
 * system-message entity to the Handler registered for its category. Along the way it saves
 * records, raises red-dot flags and may post a status-bar notification. Screens register Handlers
 * through registerHandler, but each is held only through a SoftReference, so getHandler can return
 * null and every send checks for that. activate must run before any unread-count or circle method,
 * because it creates the map those methods read. The singleton's shared state (open circle, chat
 * partner id, cached client id and alive flag) is set by screens and read during dispatch to
 * decide what gets counted, delivered or flagged.
 */
package com.dorvimex.yueding.model.igetui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.MessageListResponse;
import com.dorvimex.yueding.bean2.ChatMessage;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.main.MainActivity;
import com.dorvimex.yueding.model.ChatRecordManager;
import com.dorvimex.yueding.model.MsgCenterManager;
import com.dorvimex.yueding.model.OrderMsgManager;
import com.dorvimex.yueding.model.PlaySettingPrefs;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.PreferenceUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送消息分发器
 */
public class MsgDispatcher {

    /**
     * 消息通知id
     */
    private static final int DEFAULT_NOTIFY_ID = 10;
    /**
     * 订单消息
     */
    public static final int TYPE_ORDER = 100;
    /**
     * 接单消息
     */
    public static final int TYPE_DO_ORDER = 101;
    /**
     * 圈子消息
     */
    public static final int TYPE_CIRCLE = 102;
    /**
     * 明星消息
     */
    public static final int TYPE_STAR = 103;
    /**
     * GetuiClientId
     */
    public static final int TYPE_CLIENT_ID = 104;
    /**
     * 聊天消息
     */
    public static final int TYPE_CHAT = 105;
    /**
     * 聊天回复消息
     */
    public static final int TYPE_CHAT_REPLY = 106;
    /**
     * 评论通知
     */
    public static final int TYPE_EVALUATE = 107;
    /**
     * 评论消息
     */
    public static final int TYPE_COMMENT = 108;
    /**
     * 点赞消息
     */
    public static final int TYPE_LIKE = 109;
    /**
     * 自动回复
     */
    public static final int TYPE_AUTO_REPLY = 110;
    /**
     * 技能消息
     */
    public static final int TYPE_SKILL = 111;
    /**
     * 参与活动消息
     */
    public static final int TYPE_ACTIVITY_JOIN = 112;
    /**
     * 举办活动消息
     */
    public static final int TYPE_ACTIVITY_HOLD = 113;
    /**
     * 直播消息
     */
    public static final int TYPE_LIVE = 114;
    /**
     * 直播消息
     */
    public static final int TYPE_LIVE_MSG = 115;
    /**
     * 活动消息(18-22)
     */
    public static final int TYPE_ACTIVITY = 116;

    /**
     * 发布技能
     */
    public static final int SKILL_RELEASE_TYPE = 11;
    /**
     * 技能审核
     */
    public static final int SKILL_CHECK_TYPE = 12;

    /**
     * The raw push JSON is attached to the MainActivity intent under this key when
     * showNotification builds the tap action.
     */
    public static final String EXTRA_CONTENT_KEY = "KEY_CONTENT";

    /**
     * 初始大小
     */
    private static final int INITIAL_CAPACITY = 64;
    /**
     * 最大未读数
     */
    private static final int MAX_UNREAD = 99;

    private static final String TAG = MsgDispatcher.class.getSimpleName();

    /**
     * Created lazily by getInstance; release clears it, so the next getInstance builds a fresh
     * dispatcher with no registered handlers and a null unread map until activate runs again.
     */
    private static MsgDispatcher instance = null;

    /**
     * One slot per message type, each holding the last Handler registered for that type;
     * registering again replaces the previous one, and once the soft referent is collected
     * getHandler yields null for that type.
     */
    private SoftReference<Handler> orderHandler;

    private SoftReference<Handler> doOrderHandler;

    private SoftReference<Handler> circleHandler;

    private SoftReference<Handler> starHandler;

    private SoftReference<Handler> clientIdHandler;

    private SoftReference<Handler> chatHandler;

    private SoftReference<Handler> chatReplyHandler;

    private SoftReference<Handler> evaluateHandler;

    private SoftReference<Handler> commentHandler;

    private SoftReference<Handler> likeHandler;

    private SoftReference<Handler> autoReplyHandler;

    private SoftReference<Handler> skillHandler;

    private SoftReference<Handler> activityJoinHandler;

    private SoftReference<Handler> activityHoldHandler;

    private SoftReference<Handler> liveHandler;

    private SoftReference<Handler> liveMsgHandler;

    private SoftReference<Handler> activityHandler;

    /**
     * Unread message count per circle id. It is null until activate creates it, only
     * updateCircleUnread increments it, and enterCircleChat resets an existing entry to zero.
     */
    private Map<Integer, Integer> unreadCounts;

    /**
     * 当前所在的圈子id
     */
    private int currentCircleId = -1;
    
    /**
     * Despite its name this caches the client id given to setClientId; getClientId returns it, and
     * it is null until the first one arrives.
     */
    private String lastPushContent = null;
    
    /**
     * Set true by activate and not cleared anywhere in this class; dispatch reads it to choose
     * between delivering to handlers and showing a notification.
     */
    private boolean activityAlive = false;
    
	/**
	 * Id of the user whose conversation is open, -1 when none; updateRedDots compares it with the
	 * chat object id of incoming chat messages.
	 */
	private long currentChatUserId = -1;
	
	private long currentUserId = -1;

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test inside the lock stops two threads that both saw null from each building one.
     */
    public static MsgDispatcher getInstance() {
        if (instance == null) {
            synchronized (MsgDispatcher.class) {
                if (instance == null) {
                    instance = new MsgDispatcher();
                }
            }
        }
        return instance;
    }
    
    /**
     * Must be called before getUnreadCount, enterCircleChat or circle dispatch, since those read
     * unreadCounts. Calling it again discards every counted value by replacing the map with an
     * empty one sized INITIAL_CAPACITY.
     */
    public void activate() {
    	activityAlive = true;
    	unreadCounts = new HashMap<Integer, Integer>(INITIAL_CAPACITY);
    }
    
    /**
     * Reflects activate having run at least once on this instance; dispatchMsgPackage and
     * updateRedDots both consult it.
     */
    public boolean isActivityAlive() {
    	return activityAlive;
    }

    /**
     * 获取指定圈子的消息未读数
     * @param circleId 圈子id
     * @return 未读数
     */
    public int getUnreadCount(int circleId) {
        // A circle with no entry reports 0 rather than null; e.g. after two messages for circle 7
        // arrived while another circle was open, it returns 2.
        int unreadCount = 0;
        if (unreadCounts.containsKey(circleId)) {
            unreadCount = unreadCounts.get(circleId);
        }
        return unreadCount;
    }

    /**
     * 进入指定圈子id的聊天交互
     * @param circleId 圈子id
     */
    public void enterCircleChat(int circleId) {
        Logger.debug(TAG, "enterCircleChat id : " + circleId);
        // Setting this first makes updateCircleUnread skip new messages for this circle while it
        // stays open.
        currentCircleId = circleId;
        // Only an existing entry is reset, so entering a circle that never received messages adds
        // no key to the map.
        if (unreadCounts.get(circleId) != null) {
            unreadCounts.put(circleId, 0);
        }
    }

    /**
     * 退出指定圈子id的聊天交互
     * @param circleId 圈子id
     */
    public void leaveCircleChat(int circleId) {
        Logger.debug(TAG, "leaveCircleChat id : " + circleId);
        // The open circle is cleared regardless of the id passed, so later messages for every
        // circle are counted again.
        currentCircleId = -1;
    }
    
    /**
     * 设置当前聊天的用户id
     * @param userId 记录当前聊天的用户id
     */
    public void setCurrentChatUserId(long userId){
    	currentChatUserId = userId;
    }
    
    /**
     * 清除当前聊天的id
     */
    public void clearCurrentChatUserId(){
    	currentChatUserId = -1;
    }
    
    /**
     * 获取当前聊天的id
     * @return 当前聊天的用户id
     */
    public long getCurrentChatUserId(){
    	return currentChatUserId;
    }
    
    /**
     * 设置当前userId
     * @param userId 记录当前登录id
     */
    public void setCurrentUserId(long userId){
    	currentUserId = userId;
    }
    
    /**
     * 清除当前登录id
     */
    public void clearCurrentUserId(){
    	currentUserId = -1;
    }
    
    /**
     * 获取当前登录id
     * @return 当前登录id
     */
    public long getCurrentUserId(){
    	return currentUserId;
    }

    /**
     * 注册消息处理对应的handler
     * @param type 消息类型
     * @param handler 对应消息类型的处理者
     */
    public void registerHandler(int type, Handler handler) {
        // Unknown types are only logged and no slot changes. Passing a null handler stores a
        // reference whose get always returns null, which has the same effect as unregistering that
        // type.
        switch (type) {
        case TYPE_ORDER:
            orderHandler = new SoftReference<Handler>(handler);
            break;
        case TYPE_DO_ORDER:
            doOrderHandler = new SoftReference<Handler>(handler);
            break;
        case TYPE_CIRCLE:
            circleHandler = new SoftReference<Handler>(handler);
            break;
        case TYPE_STAR:
            starHandler = new SoftReference<Handler>(handler);
            break;
        case TYPE_CLIENT_ID:
        	clientIdHandler = new SoftReference<Handler>(handler);
        	break;
        case TYPE_CHAT:
        	chatHandler = new SoftReference<Handler>(handler);
        	break;
        case TYPE_CHAT_REPLY:
        	chatReplyHandler = new SoftReference<Handler>(handler);
        	break;
        case TYPE_EVALUATE:
        	evaluateHandler = new SoftReference<Handler>(handler);
        	break;
        case TYPE_COMMENT:
        	commentHandler = new SoftReference<Handler>(handler);
        	break;
        case TYPE_LIKE:
        	likeHandler = new SoftReference<Handler>(handler);
        	break;
        case TYPE_AUTO_REPLY:
            autoReplyHandler = new SoftReference<Handler>(handler);
            break;
        case TYPE_SKILL:
            skillHandler = new SoftReference<Handler>(handler);
            break;
        case TYPE_ACTIVITY_JOIN:
            activityJoinHandler = new SoftReference<Handler>(handler);
            break;
        case TYPE_ACTIVITY_HOLD:
            activityHoldHandler = new SoftReference<Handler>(handler);
            break;
        case TYPE_LIVE:
        	liveHandler = new SoftReference<Handler>(handler);
        	break;
        case TYPE_LIVE_MSG:
        	liveMsgHandler = new SoftReference<Handler>(handler);
        	break;
        case TYPE_ACTIVITY:
        	activityHandler = new SoftReference<Handler>(handler);
        	break;
        default:
            Logger.debug(TAG, "错误的type:" + type);
            break;
        }
    }

    /**
     * Only the static field is dropped; handlers and state stay on the old object, which any
     * caller still holding it keeps using.
     */
    public void release() {
        instance = null;
    }

    /**
     * 获取消息对应的handler
     * @param type 消息类型
     * @return 对应的处理对象
     */
    public Handler getHandler(int type) {
        // Returns null when the type is unknown, nothing was registered for it, or the softly
        // referenced Handler has been collected, so every caller must check before sending.
        Handler handler = null;
        SoftReference<Handler> reference = null;
        switch (type) {
        case TYPE_ORDER:
            reference = orderHandler;
            break;
        case TYPE_DO_ORDER:
            reference = doOrderHandler;
            break;
        case TYPE_CIRCLE:
            reference = circleHandler;
            break;
        case TYPE_STAR:
            reference = starHandler;
            break;
        case TYPE_CLIENT_ID:
        	reference = clientIdHandler;
        	break;
        case TYPE_CHAT:
        	reference = chatHandler;
        	break;
        case TYPE_CHAT_REPLY:
        	reference = chatReplyHandler;
        	break;
        case TYPE_EVALUATE:
        	reference = evaluateHandler;
        	break;
        case TYPE_COMMENT:
        	reference = commentHandler;
        	break;
        case TYPE_LIKE:
        	reference = likeHandler;
        	break;
        case TYPE_AUTO_REPLY:
            reference = autoReplyHandler;
            break;
        case TYPE_SKILL:
            reference = skillHandler;
            break;
        case TYPE_ACTIVITY_JOIN:
            reference = activityJoinHandler;
            break;
        case TYPE_ACTIVITY_HOLD:
            reference = activityHoldHandler;
            break;
        case TYPE_LIVE:
        	reference = liveHandler;
        	break;
        case TYPE_LIVE_MSG:
        	reference = liveMsgHandler;
        	break;
        case TYPE_ACTIVITY:
        	reference = activityHandler;
        	break;
        default:
            Logger.debug(TAG, "错误的type:" + type);
            break;
        }
        if (reference != null) {
            handler = reference.get();
        }
        return handler;
    }
    
    /**
     * 处理推送过来的消息
     * @param msgJson 消息串
     */
    public void handlePushMessage(Context context, String msgJson) {
    	// Malformed JSON makes parseMsgPackage return null, and the push is dropped after logging,
    	// with nothing saved, delivered or shown.
    	MessageListResponse msgPackage = parseMsgPackage(msgJson);
        if (msgPackage == null) {
            Logger.e(TAG, " convert to MsgPackageBean Failed");
            return;
        }
    	dispatchMsgPackage(context, msgPackage, msgJson);
    }

	/**
	 * 解析服务器消息
	 * @param msgJson 消息串
	 * @return 解析结果
	 */
	public static MessageListResponse parseMsgPackage(String msgJson) {
		// Any exception from Gson, such as a syntax error, is caught and logged, so callers see
		// null for bad input instead of an exception; a null string also yields null.
		MessageListResponse msgPackage = null;
        try {
        	msgPackage = new Gson().fromJson(msgJson, MessageListResponse.class);
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
		return msgPackage;
	}
    
    /**
     * 缓存CLIENT_ID
     * @param clientId 推送Id
     */
    public void setClientId(String clientId) {
    	// The id is cached before notifying, so a screen that registers its TYPE_CLIENT_ID handler
    	// later can still fetch it through getClientId.
    	lastPushContent = clientId;
    	
    	Handler handler = getHandler(MsgDispatcher.TYPE_CLIENT_ID);
        if(handler != null){
			// The message's what is TYPE_CLIENT_ID and its obj is the raw id string.
			Message msg = handler.obtainMessage(MsgDispatcher.TYPE_CLIENT_ID, clientId);
			handler.sendMessage(msg);
        }
    }
    
    /**
     * 获取已缓存的CLIENT_ID
     * @return 推送Id
     */
    public String getClientId() {
    	return lastPushContent;
    }
    
    /**
     * 分发服务器消息
     * @param msgPackage 消息
     * @param msgJson 原串
     */
    private void dispatchMsgPackage(Context context, MessageListResponse msgPackage, String msgJson) {
    	// The alive flag is copied once, so every entity in this package is judged against the
    	// same value.
    	boolean isActivityAlive = false;
    	//系统消息
    	List<PushMessage> list = msgPackage.getSysmsgs();
        if (isActivityAlive()) {
            Logger.e(TAG, "已初始化 ! Activity存在.");
        	isActivityAlive = true;
        }else {
            Logger.e(TAG, " Activity不存在.");
        }
        // Each system message carries its own notification flag, target user and list of entities;
        // they are handled in list order.
        if (list != null && list.size() > 0) {
            for (PushMessage sysMessage : list) {
            	// A null entry ends the whole dispatch, so the remaining system messages and the
            	// circle messages below are not processed.
            	if (sysMessage == null) {
            		return;
            	}
            	int notification = sysMessage.getNotification();//0-不通知，1-通知
            	long toUserId = sysMessage.getToUserId();
            	
            	List<MsgEntity> msgs = sysMessage.getMsgEntityList();
            	
            	//存聊天记录
            	MsgCenterManager.saveRecords(msgs, 2, null, toUserId);
            	ChatRecordManager.saveLeaveList(msgs);
            	
                if (msgs != null) {
                	Handler handler = null;//回调者
                	// 未匹配的消息类型沿用上一条消息的type和handler
                	int type = -1;
                    for (MsgEntity msgEntity : msgs) {//可能一包中有多条组合不同信息
                    	// ty is a sub-kind that is only consulted for entity type 6, where value 4
                    	// also forwards the entity to the chat-reply handler.
                    	int ty = msgEntity.getTy();
                        // Entity types map to handler slots: 1-2 order, 3-4 do-order, 11-12 skill,
                        // 5 star, 6 chat, 7 evaluate, 8 comment, 9 like, 10 auto-reply, 13-14
                        // activity-join, 15 activity-hold, 16 live, 17 live message, and 18-22
                        // activity. The order and skill cases also record an entry through
                        // OrderMsgManager keyed by the order or skill id.
                        switch (msgEntity.getType()) {
                        case 1:
                        	type = 1;
                            handler = getHandler(TYPE_ORDER);
                            OrderMsgManager.saveOrderMsg(msgEntity.getOrderId(), 1, 1);
                            break;
                        case 2:
                        	type = 2;
                            handler = getHandler(TYPE_ORDER);
                            OrderMsgManager.saveOrderMsg(msgEntity.getOrderId(), 1, 1);
                            break;
                        case 3:
                        	type = 3;
                            handler = getHandler(TYPE_DO_ORDER);
                            OrderMsgManager.saveOrderMsg(msgEntity.getOrderId(), 1, 2);
                            break;
                        case 4:
                        	type = 4;
                            handler = getHandler(TYPE_DO_ORDER);
                            OrderMsgManager.saveOrderMsg(msgEntity.getOrderId(), 1, 2);
                            break;
                        case SKILL_RELEASE_TYPE:// 发布技能
                        	type = SKILL_RELEASE_TYPE;
                            handler = getHandler(TYPE_SKILL);
                            OrderMsgManager.saveOrderMsg(msgEntity.getSkillId(), 1, 3);
                            break;
                        case SKILL_CHECK_TYPE:// 技能审核
                        	type = SKILL_CHECK_TYPE;
                            handler = getHandler(TYPE_SKILL);
                            OrderMsgManager.saveOrderMsg(msgEntity.getSkillId(), 1, 4);
                            break;
                        case 5:
                        	type = 5;
                            handler = getHandler(TYPE_STAR);
                            break;
                        case 6:
                        	type = 6;
                            handler = getHandler(TYPE_CHAT);
                            // The reply handler gets the entity immediately with what
                            // TYPE_CHAT_REPLY, in addition to the chat handler's delivery further
                            // down, so an open conversation receives it without waiting on the
                            // chat screen.
                            if(ty == 4 && getHandler(TYPE_CHAT_REPLY) != null){
                            	Handler replyHandler = getHandler(TYPE_CHAT_REPLY);
                            	Message msg = replyHandler.obtainMessage(TYPE_CHAT_REPLY, msgEntity);// 直接传递一个bean
                    			replyHandler.sendMessage(msg);
                            }
                            break;
                        case 7:
                        	type = 7;
                            handler = getHandler(TYPE_EVALUATE);
                            break;
                        case 8:
                        	type = 8;
                            handler = getHandler(TYPE_COMMENT);
                            break;
                        case 9:
                        	type = 9;
                            handler = getHandler(TYPE_LIKE);
                            break;
                        case 10:
                        	type = 10;
                            handler = getHandler(TYPE_AUTO_REPLY);
                            break;
                        case 13:
                        	type = 13;
                            handler = getHandler(TYPE_ACTIVITY_JOIN);
                            break;
                        case 14:
                        	type = 14;
                            handler = getHandler(TYPE_ACTIVITY_JOIN);
                            break;
                        case 15:
                        	type = 15;
                            handler = getHandler(TYPE_ACTIVITY_HOLD);
                            break;
                        case 16:
                        	type = 16;
                            handler = getHandler(TYPE_LIVE);
                            break;
                        case 17:
                        	type = 17;
                            handler = getHandler(TYPE_LIVE_MSG);
                            break;
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        	// The raw value 18 to 22 is kept as the message's what, so the
                        	// activity handler can tell these apart even though they share one
                        	// slot.
                        	type = msgEntity.getType();
                            handler = getHandler(TYPE_ACTIVITY);
                            break;
                        default:
                            break;
                        }
                        // The handler receives what equal to the entity type (e.g. 3 for a
                        // do-order entity), not the TYPE_ constant used to look it up. Red dots
                        // are updated on both branches, so flags are raised whether or not
                        // anything was delivered.
                        if (isActivityAlive && handler != null) {
							Message msg = handler.obtainMessage(type, msgEntity);// 直接传递一个bean
							handler.sendMessage(msg);
                            updateRedDots(context, type, msgEntity);
                        } else {
                            updateRedDots(context, type, msgEntity);
                        }
                        // A notification is shown when the server asked for one (notification 1)
                        // while activate has not run, or when a type-18 entity arrives with the
                        // app in the background and the video-live do-not-disturb preference off.
                        // Returning afterwards means, e.g., that in a package with two entities
                        // where the first triggers this, the second gets no routing or red dots
                        // and circle messages are skipped.
                        if ( (notification == 1 && !isActivityAlive) 
                        		|| (!AppUtils.isAppOnForeground(context) && type == 18 
                        		&& !PreferenceUtil.getBoolean(context, "video_live_not_disturb_key", false)) ) {
        	                // The whole package JSON, not just this entity, goes into the
        	                // notification intent, and on newer systems the system message's
        	                // pageId becomes the notification id.
        	                showNotification(context, msgJson, sysMessage.getPageId(), 
        	                		sysMessage.getTitle(), sysMessage.getContent());
		                	return;
		                }
                    }
                }
            }
        }
        //圈子消息
        List<ChatMessage> circlemsgs = msgPackage.getCirclemsgs();
        // Circle messages are counted only once activate has run; otherwise they are dropped.
        // Counting still happens when no circle handler is registered.
        Handler handler = getHandler(MsgDispatcher.TYPE_CIRCLE);
        if (isActivityAlive && circlemsgs != null && circlemsgs.size() > 0) {
        	updateCircleUnread(handler, circlemsgs);
        }
    }

	/**
	 * 更新红点
	 * @param type 消息类型
	 * @param msgEntity 消息主体
	 */
    private void updateRedDots(Context context, int type, MsgEntity msgEntity) {
		// Each case writes boolean flags through AppUtils, raising the bottom-tab dot plus the
		// dots along the path to the relevant screen. Types 7, 15-17, 19-22 and the carried-over
		// -1 set nothing.
		switch (type) {
		case 1:
			AppUtils.putBoolean("bottom_mine_red_dot", true);
			AppUtils.putBoolean("order_red_dot", true);
			AppUtils.putBoolean("order_unfinish_red_dot", true);
			break;
		case 2:
			AppUtils.putBoolean("bottom_mine_red_dot", true);
			AppUtils.putBoolean("order_red_dot", true);
			AppUtils.putBoolean("order_finish_red_dot", true);
			break;
		case 3:
			AppUtils.putBoolean("bottom_mine_red_dot", true);
			AppUtils.putBoolean("do_order_red_dot", true);
			AppUtils.putBoolean("do_order_unfinish_red_dot", true);
			AppUtils.putBoolean("star_center_red_dot", true);
			break;
		case 4:
			AppUtils.putBoolean("bottom_mine_red_dot", true);
			AppUtils.putBoolean("do_order_red_dot", true);
			AppUtils.putBoolean("do_order_finish_red_dot", true);
			AppUtils.putBoolean("star_center_red_dot", true);
			break;
		case 5:
			AppUtils.putBoolean("bottom_mine_red_dot", true);
			AppUtils.putBoolean("star_dynamic_red_dot", true);
			// Type 5 also stores the entity's left image url through PreferenceUtil, guarded
			// against a null entity.
			if (msgEntity != null) {
                PreferenceUtil.saveString(context, "star_dynamic_red_dot_img_url", msgEntity.getImgLeft());
			}
			break;
		case 6:// 聊天消息,正在与发送者聊天时不显示红点
			AppUtils.putBoolean("bottom_msg_red_dot", true);
            // The dot is first set and then cleared only when a chat-reply handler is registered
            // and the open conversation's user id equals the entity's chat object id; e.g.
            // chatting with user 42 and receiving a message whose chat object id is 42 leaves it
            // false.
            if (MsgDispatcher.getInstance().getHandler(MsgDispatcher.TYPE_CHAT_REPLY) != null && MsgDispatcher.getInstance().getCurrentChatUserId() == msgEntity.getChatObjUserId()) {
            	AppUtils.putBoolean("bottom_msg_red_dot", false);
			}
			break;
		case 8:
			AppUtils.putBoolean("bottom_msg_red_dot", true);
			AppUtils.putBoolean("comment_msg_label", true);
			break;
		case 9:
			AppUtils.putBoolean("bottom_msg_red_dot", true);
			AppUtils.putBoolean("like_msg_label", true);
			break;
		case 10:
			AppUtils.putBoolean("bottom_mine_red_dot", true);
			AppUtils.putBoolean("star_center_red_dot", true);
			AppUtils.putBoolean("auto_reply_red_dot", true);
			break;
		case SKILL_RELEASE_TYPE:
			AppUtils.putBoolean("bottom_mine_red_dot", true);
			AppUtils.putBoolean("star_center_red_dot", true);
			AppUtils.putBoolean("skill_center_red_dot", true);
			AppUtils.putBoolean("skill_release_red_dot", true);
			break;
		case SKILL_CHECK_TYPE:
			AppUtils.putBoolean("bottom_mine_red_dot", true);
			AppUtils.putBoolean("star_center_red_dot", true);
			AppUtils.putBoolean("skill_center_red_dot", true);
			AppUtils.putBoolean("skill_check_red_dot", true);
			break;
		case 13:
			AppUtils.putBoolean("bottom_mine_red_dot", true);
			AppUtils.putBoolean("activity_red_dot", true);
			AppUtils.putBoolean("activity_join_red_dot", true);
			break;
		case 14:
			AppUtils.putBoolean("bottom_mine_red_dot", true);
			AppUtils.putBoolean("activity_red_dot", true);
			AppUtils.putBoolean("activity_hold_red_dot", true);
			break;
		case 18:// 免打扰时缓存直播消息
            // With do-not-disturb on, the entity is saved as JSON under a single key, overwriting
            // any earlier one, when the dispatcher is not activated or the app is in the
            // background. With do-not-disturb off nothing is stored here.
            if (PreferenceUtil.getBoolean(context, "video_live_not_disturb_key", false)) {
                if ((!isActivityAlive() && msgEntity != null) || !AppUtils.isAppOnForeground(context)) {
                    PreferenceUtil.saveString(context, "video_live_msg_json_key", new Gson().toJson(msgEntity));
                }
            }
            break;
		default:
			break;
		}
	}

	/**
     * 更新圈子未读消息数
     * @param handler 对应的处理者
     * @param chatMessages 圈子消息列表
     */
    private void updateCircleUnread(Handler handler,
            List<ChatMessage> chatMessages) {
        if (handler != null) {
            // The whole batch goes to the handler in one message with what TYPE_CIRCLE, before the
            // counts below are changed.
            Message msg = handler.obtainMessage(TYPE_CIRCLE, chatMessages);// 直接传递一个bean
            handler.sendMessage(msg);
        }
        int circleId, count;
        for (ChatMessage chatMessage : chatMessages) {
            // Circle ids are narrowed to int to match the map keys, and messages for the open
            // circle are not counted; e.g. three messages for circle 5 while circle 8 is open
            // raise circle 5 from 0 to 3.
            circleId = (int) chatMessage.getCircleid();
            if (circleId != currentCircleId) {
                count = 0;
                if (unreadCounts.get(circleId) != null) {
                    count = unreadCounts.get(circleId);
                }
                count += 1;
                unreadCounts.put(circleId, count);
                Logger.debug(TAG, "圈子id : " + circleId + " 未读消息数: " + count);
            }
        }
    }
    
	/**
	 * 在通知栏上显示消息
	 * @param content 消息内容
	 * @param notifyId 通知id(仅高版本系统使用)
	 */
	@SuppressLint("NewApi")
	public void showNotification(Context context, String content, int notifyId, String title, String desp) {
		Logger.e(TAG, " handleMsgOutProcess  " + title);
		// 设置是否弹消息通知
		if (PlaySettingPrefs.isNotificationDisabled(context)) {
			Logger.e(TAG, " 弹消息通知功能被用户关闭!  ");
			return;
		}
		// Notification.Builder.build() needs API 16, so older systems take the constructor and
		// setLatestEventInfo path below instead.
		if (Build.VERSION.SDK_INT >= 16) {// 高版本
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Intent i = new Intent(context, MainActivity.class);
			// 设置当前Activity在栈顶
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			i.putExtra(EXTRA_CONTENT_KEY, content);

            // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent whose extra is replaced by the newest JSON, so tapping an older
            // notification delivers the latest content.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
            Notification.Builder builder = new Notification.Builder(context)
                                              .setContentTitle(title)
                                              .setContentText(desp)
                                              .setSmallIcon(R.drawable.ic_launcher)
                                              .setLargeIcon(bitmap)
                                              .setContentIntent(pendingIntent)
                                              .setAutoCancel(true)
                                              .setDefaults(Notification.DEFAULT_SOUND);
			// Posted under the caller's notifyId, so distinct ids stack as separate notifications,
			// while cancelNotification removes only the DEFAULT_NOTIFY_ID one.
			manager.notify(notifyId, builder.build());

		} else {// 低版本系统
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			//title 内容
			Notification mNotification = new Notification(R.drawable.ic_launcher, title, System.currentTimeMillis());
			// 设置为持续通知
			mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
			// 设置指示灯
			mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
			// The LED is blue with a 3000 ms on time. Because of FLAG_ONGOING_EVENT the user
			// cannot swipe this notification away, and since this branch always uses
			// DEFAULT_NOTIFY_ID, each new push replaces the previous one.
			mNotification.defaults = Notification.DEFAULT_SOUND;
			mNotification.ledARGB = Color.BLUE;
			mNotification.ledOnMS = 3000;
			// 点击后弹出到应用
			Intent i = new Intent(context, MainActivity.class);
			// 设置当前Activity在栈顶
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			i.putExtra(EXTRA_CONTENT_KEY, content);
			
			// Flag 0 returns any existing PendingIntent with request code 0 unchanged, so its
			// extra keeps the first content rather than the latest.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, 0);
			mNotification.setLatestEventInfo(context, title, desp, pendingIntent);
			manager.notify(DEFAULT_NOTIFY_ID, mNotification);
		}
	}
	
	/**
	 * 清除默认id的通知
	 */
    public void cancelNotification(Context context) {
    	NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	// Removes only a notification posted under DEFAULT_NOTIFY_ID, meaning one from the
    	// older-system branch or a newer-system call whose notifyId equalled it.
    	manager.cancel(DEFAULT_NOTIFY_ID);
    }
}
