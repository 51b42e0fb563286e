/*
 * Central constants for the app: feature switches and counts at the top level, then nested holders
 * for on-device storage paths, message type codes, red-dot preference keys, app store URL prefixes
 * and preference keys. Every value except those in StoragePath is a literal fixed at compile time;
 * StoragePath reads the runtime when it loads and builds most of its paths from externalDataDir,
 * so those paths depend on the app's package name.
 */
package com.dorvimex.yueding.main;

import android.os.Environment;

import java.io.File;

public final class AppConfig {

	/**
	 * Compile-time constants: an if that tests one of these can have its dead branch dropped by
	 * javac, so changing a value needs a rebuild rather than a runtime switch.
	 */
	public final static boolean debugEnabled = true;

	public final static boolean crashReportEnabled = false;

	public final static boolean updateEnabled = false;

	public final static boolean statsEnabled = false;

	public static final int retryCount = 2;

	public static final int defaultMode = 1;

	public static final int maxItems = 10;

	/**
	 * Initialized on first access to any of its fields, which is when the external storage
	 * directory and MainApp's package name are read, so that first access must come after
	 * MainApp.getInstance() returns the app.
	 */
	public static final class StoragePath {

		public final static String assetRoot = "file:///android_asset/";
		/**
		 * Example: with storage root /storage/emulated/0 and package p this is
		 * /storage/emulated/0/Android/data/p, and cacheDir becomes
		 * /storage/emulated/0/Android/data/p/.cache/dir/; externalDataDir has no trailing slash,
		 * so every derived path adds its own leading separator.
		 */
		public final static String externalDataDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "Android/data/" + MainApp.getInstance().getPackageName();

		/**
		 * Not final, unlike most paths here, so other code can reassign it at run time; crashDir
		 * below is the same.
		 */
		public static String feedbackRecordFile = externalDataDir + "/feedback/feedback_record.txt";

		public static String crashDir = externalDataDir + "/crash/";

		/** 异常保存文件 **/
		public static final String exceptionInfoDir = externalDataDir + "/info/exception/";

		public static final String cacheDir = externalDataDir + "/.cache/dir/";

		/**
		 * A fixed URL that does not use externalDataDir, so it does not follow giftDir when the
		 * package or storage root changes.
		 */
		public static final String giftRootDir = "file:////sdcard//YueDing//.cache//dir//gift//";

		public static final String giftDir = cacheDir + "gift/";

		public static final String visitorVideoDir = externalDataDir + "/video/myvideo/visitor/";

		public static final String myVideoDir = externalDataDir + "/video/myvideo/";

		/** 合并后视频存放路径 */
		public static final String mergedVideoDir = externalDataDir + "/video/megervideo/";

		/** 聊天目录 */
		public static final String chatDir = externalDataDir + File.separator + "chat" + File.separator;

		/*** chat temp upload file **/
		public static final String chatTempUploadDir = externalDataDir + "/chat/temp_upload/";

		public static final String recordVideoDir = externalDataDir + "/video/recordvideo/";

		public static final String tempUploadVideoDir = externalDataDir + "/video/temp_upload/";

		public static final String templateDir = externalDataDir + "/template/";

		public static final String templateZipDir = externalDataDir + "/template/zip/";

		public static final String templateZipTempDir = externalDataDir + "/template/zip/temp/";

		public static final String musicTemplateDir = externalDataDir + "/music/template/";

		public static final String musicTemplateTempDir = externalDataDir + "/music/template/temp/";

		public static final String liveVideoDir = externalDataDir + "/videolive/";

		public static final String rootDir = externalDataDir + "/";

		public static final String cropDir = externalDataDir + File.separator + "crop" + File.separator;
	}

	public final static class MessageCode {

		public static final int typeOne = 0x1;

		public static final int typeTwo = 0x2;

		public static final int typeThree = 0x3;

		public static final int typeFour = 0x4;

		public static final int typeFive = 0x5;

		/**
		 * 0x03e8 is 1000 in decimal; unlike typeOne to typeFive it is not part of the small
		 * sequential codes.
		 */
		public final static int requestTimeout = 0x03e8;
	}

	/**
	 * 小红点的提示key
	 */
	public final static class RedDotKey {

		public static final String orderRedDot = "order_red_dot";

		/** 达人的动态小红点key */
		public static final String starDynamicRedDot = "star_dynamic_red_dot";

		/** 达人的动态图片小红点key */
		public static final String starDynamicRedDotImgUrl = "star_dynamic_red_dot_img_url";

		/** 留言消息的小红点 */
		public static final String commentMsgLabel = "comment_msg_label";

		/** 点赞消息的小红点 */
		public static final String likeMsgLabel = "like_msg_label";

		/** 接单页面的小红点 */
		public static final String doOrderRedDot = "do_order_red_dot";

		/** 达人中心首页的小红点 */
		public static final String starCenterRedDot = "star_center_red_dot";

		public static final String autoReplyRedDot = "auto_reply_red_dot";

		public static final String skillCenterRedDot = "skill_center_red_dot";

		public static final String activityRedDot = "activity_red_dot";

		public static final String activityJoinRedDot = "activity_join_red_dot";

		public static final String activityHoldRedDot = "activity_hold_red_dot";
	}

	public final static class GooglePlayUrls {

		public final static String vendingPackage = "com.android.vending";

		public final static String marketSearchPackageUrl = "market://search?q=pname:";

		public final static String marketSearchUrl = "market://search?q=";

		public final static String marketDetailsUrl = "market://details?id=";

		public final static String playStoreDetailsUrl = "https://play.google.com/store/apps/details?id=";
	}

	/**
	 * Declared as an inner class without static, unlike its siblings; its static fields still
	 * compile because each one is a String constant.
	 */
	public final class PrefKey {

		public static final String headerInfo = "header_info";

		public static final String markInfo = "mark_info";

		public static final String settingInfo = "setting_info";

		public static final String deviceId = "device_id";

		public static final String channelId = "channel_id";

		public static final String provincialTrafficId = "provincial_traffic_id";

		public final static String gomarketUidConfig = "gomarket_uid_config";

		public final static String gomarketUid = "gomarket_uid";

		public static final String throughAgreementFlag = "THROUGH_AGREEMENT_FLAG";
	}
}
