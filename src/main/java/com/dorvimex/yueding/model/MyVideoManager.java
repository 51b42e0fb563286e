/*
 * Static data access for NewYearMyVideoTable, storing each MediaItem with its VideoInfo and source
 * UserProfile in one row. Several MediaItem fields go into columns with other names and are read
 * back the same way. Duration goes to USER_ID, width to UPLOAD_STATE, height to UPLOAD_PERCENT,
 * title to LOCAL_PATH, progress to VIDEO_TYPE, url to FROM_NAME and coverUrl to TO_NAME. saveVideo
 * and updateVideo write this mapping, fromCursor and getUploadInfo reverse it, and the progress
 * methods change single columns by row _id.
 */
package com.dorvimex.yueding.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorvimex.yueding.model2.MediaItem;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.database.DatabaseManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MyVideoManager {
	public interface UpdateCallback {
		void onSaved(boolean success);

		void onUpdated(boolean success);
	}

	public interface ResultCallback {
		void onResult(boolean success);
	}

	/**
	 * Returns one user's videos newest first by CREATE_TIME: null when the user has no rows,
	 * otherwise up to count items after skipping offset rows. uid is compared with USER_ID, which
	 * saveVideo fills from the MediaItem duration.
	 */
	public static List<MediaItem> queryVideos(int offset, int count, long uid) {
		List<MediaItem> videoList = null;

		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		// fromCursor reads by position, so this array fixes the index of every column it uses.
		final String[] columns = { "_id", "USER_ID", "UPLOAD_STATE",
				"UPLOAD_PERCENT", "LOCAL_PATH", "VIDEO_TYPE",
				"VIDEO_ID", "CREATE_TIME", "VIDEO_COMMENT",
				"FROM_NAME", "TO_NAME", "VIDEO_BIG_PIC",
				"VIDEO_URL", "VIDEO_HEIGHT", "VIDEO_WIDTH",
				"VIDEO_DURATION", "TEMPLATE_ID", "STAR_NAME",
				"STAR_PHOTO", "STAR_ID", "STAR_TYPE" };
		final String selection = "USER_ID = " + uid;
		final String order = "CREATE_TIME desc";
		Cursor cursor = dbMgr.query("NewYearMyVideoTable", columns, selection, null, null, null, order);
		int nItems = cursor.getCount();
		if (nItems > 0) {
			videoList = new ArrayList<MediaItem>(nItems);
		}

		// skip offset items
		while (offset > 0) {
			if (!cursor.moveToNext()) {
				break;
			}
			offset--;
		}

		// Stops after count items; a count of zero or less yields an empty list.
		while (cursor.moveToNext() && (count > 0)) {
			count--;
			videoList.add(fromCursor(cursor));
		}

		cursor.close();
		return videoList;
	}

	/**
	 * Indexes follow the columns array in queryVideos; index 0 is the row _id, kept as the item's
	 * index so later updates can target that row.
	 */
	private static MediaItem fromCursor(Cursor cursor) {
		MediaItem item = new MediaItem();
		// The VideoInfo and UserProfile are always created, so getVideoInfo and getSource are
		// non-null on items read here even when their columns were never set.
		VideoInfo video = new VideoInfo();
		UserProfile self = new UserProfile();

		item.setIndex(cursor.getInt(0));
		item.setDuration(cursor.getLong(1));
		item.setWidth(cursor.getInt(2));
		item.setHeight(cursor.getInt(3));
		item.setTitle(cursor.getString(4));
		item.setProgress(cursor.getInt(5));

		video.setId(cursor.getLong(6));
		video.setModifyTime(cursor.getLong(7));
		video.setComment(cursor.getString(8));
		item.setUrl(cursor.getString(9));
		item.setCoverUrl(cursor.getString(10));

		video.setBigPic(cursor.getString(11));
		video.setVideoUrl(cursor.getString(12));
		video.setHeight(cursor.getInt(13));
		video.setWidth(cursor.getInt(14));
		video.setDuration(cursor.getInt(15));
		video.setVideoTemplateId(cursor.getInt(16));

		// The STAR_ columns refill the source profile.
		self.setName(cursor.getString(17));
		self.setAvatarUrl(cursor.getString(18));
		self.setUserId(cursor.getLong(19));
		self.setType(cursor.getInt(20));

		item.setVideoInfo(video);
		item.setSource(self);

		return item;
	}

	/**
	 * Deletes by row _id; the callback receives the same result as the return value.
	 */
	public static boolean deleteVideoById(int videoId, ResultCallback callback) {
		boolean success = false;
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		String selection = "_id = " + videoId;
		int row = dbMgr.delete("NewYearMyVideoTable", selection, null);

		if (row > 0) {
			success = true;
		}

		if (callback != null) {
			callback.onResult(success);
		}

		return success;
	}

	/**
	 * A null item only logs and returns false without a callback.
	 */
	public static boolean saveVideo(MediaItem item, UpdateCallback callback) {
		long row = -1;
		boolean success = false;

		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		if (item == null) {
			Logger.debug("MyVideoManager", "saveVideo() --> item is null");
		} else {
			ContentValues values = new ContentValues();
			values.put("USER_ID", item.getDuration());
			values.put("UPLOAD_STATE", item.getWidth());
			values.put("UPLOAD_PERCENT", item.getHeight());
			values.put("LOCAL_PATH", item.getTitle());
			values.put("VIDEO_TYPE", item.getProgress());

			if (item.getVideoInfo() != null) {
				values.put("VIDEO_ID", item.getVideoInfo().getId());
				// CREATE_TIME is stamped with the current time, and only when a VideoInfo is
				// present; without one, url and coverUrl are not stored either.
				values.put("CREATE_TIME", System.currentTimeMillis());
				values.put("VIDEO_COMMENT", item.getVideoInfo().getComment());
				values.put("FROM_NAME", item.getUrl());
				values.put("TO_NAME", item.getCoverUrl());
				values.put("VIDEO_BIG_PIC", item.getVideoInfo().getBigPic());
				values.put("VIDEO_URL", item.getVideoInfo().getVideoUrl());
				values.put("VIDEO_HEIGHT", item.getVideoInfo().getHeight());
				values.put("VIDEO_WIDTH", item.getVideoInfo().getWidth());
				values.put("VIDEO_DURATION", item.getVideoInfo().getDuration());
				values.put("TEMPLATE_ID", item.getVideoInfo().getVideoTemplateId());
			}

			// The star columns are left unset when the item has no source.
			if (item.getSource() != null) {
				values.put("STAR_ID", item.getSource().getUserId());
				values.put("STAR_NAME", item.getSource().getName());
				values.put("STAR_PHOTO", item.getSource().getAvatarUrl());
				values.put("STAR_TYPE", item.getSource().getType());
			}

			// insert returns the new row id, or -1 on failure.
			row = dbMgr.insert("NewYearMyVideoTable", null, values);

			if (row > 0) {
				success = true;
			}

			if (callback != null) {
				callback.onSaved(success);
			}
		}

		return success;
	}

	/**
	 * Overwrites the row whose _id is id using the same mapping as saveVideo, without a
	 * transaction; a null item returns false with no callback.
	 */
	public static boolean updateVideo(int id, MediaItem item, UpdateCallback callback) {
		boolean success = false;
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());

		if (item == null) {
			Logger.debug("MyVideoManager", "saveVideo() --> item is null");
		} else {
			ContentValues values = new ContentValues();
			values.put("USER_ID", item.getDuration());
			values.put("UPLOAD_STATE", item.getWidth());
			values.put("UPLOAD_PERCENT", item.getHeight());
			values.put("LOCAL_PATH", item.getTitle());
			values.put("VIDEO_TYPE", item.getProgress());

			if (item.getVideoInfo() != null) {
				values.put("VIDEO_ID", item.getVideoInfo().getId());
				// Restamps CREATE_TIME, so an updated video moves to the top of queryVideos.
				values.put("CREATE_TIME", System.currentTimeMillis());
				values.put("VIDEO_COMMENT", item.getVideoInfo().getComment());
				values.put("FROM_NAME", item.getUrl());
				values.put("TO_NAME", item.getCoverUrl());
				values.put("VIDEO_BIG_PIC", item.getVideoInfo().getBigPic());
				values.put("VIDEO_URL", item.getVideoInfo().getVideoUrl());
				values.put("VIDEO_HEIGHT", item.getVideoInfo().getHeight());
				values.put("VIDEO_WIDTH", item.getVideoInfo().getWidth());
				values.put("VIDEO_DURATION", item.getVideoInfo().getDuration());
				values.put("TEMPLATE_ID", item.getVideoInfo().getVideoTemplateId());
			}

			if (item.getSource() != null) {
				values.put("STAR_ID", item.getSource().getUserId());
				values.put("STAR_NAME", item.getSource().getName());
				values.put("STAR_PHOTO", item.getSource().getAvatarUrl());
				values.put("STAR_TYPE", item.getSource().getType());
			}

			int row = dbMgr.update("NewYearMyVideoTable", values, "_id" + "=" + id,
					null);

			if (row > 0) {
				success = true;
			}

			if (callback != null) {
				callback.onUpdated(success);
			}

		}

		return success;
	}

	/**
	 * Writes the two upload columns that fromCursor and getUploadInfo return as width and height;
	 * returns false when no row has this _id.
	 */
	public static boolean updateUploadProgress(int id, int uploadState, int progress) {
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());

		// 把struct设置为ContentValues
		ContentValues values = new ContentValues();
		values.put("UPLOAD_STATE", uploadState);
		values.put("UPLOAD_PERCENT", progress);
		// 执行更新操作
		int row = dbMgr.update("NewYearMyVideoTable", values, "_id" + "=" + id, null);
		if (row > 0) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Changes only VIDEO_ID of the row with this _id.
	 */
	public static boolean updateVideoId(int id, long videoId) {
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());

		// 把struct设置为ContentValues
		ContentValues values = new ContentValues();
		values.put("VIDEO_ID", videoId);
		// 执行更新操作
		int row = dbMgr.update("NewYearMyVideoTable", values, "_id" + "=" + id, null);
		if (row > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads just the upload columns, with UPLOAD_STATE into width and UPLOAD_PERCENT into height.
	 * With no match it returns an empty MediaItem rather than null.
	 */
	public static MediaItem getUploadInfo(int id) {
		MediaItem video = new MediaItem();
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		final String[] columns = { "_id", "UPLOAD_STATE",
				"UPLOAD_PERCENT" };
		Cursor cursor = dbMgr.query("NewYearMyVideoTable", columns, "_id" + "=" + id,
				null, null, null, null);
		while (cursor.moveToNext()) {
			video.setIndex(cursor.getInt(0));
			video.setWidth(cursor.getInt(1));
			video.setHeight(cursor.getInt(2));
		}
		cursor.close();
		return video;
	}

	/**
	 * Queries all columns yet relies on fromCursor's fixed indexes, so the table's column order
	 * must match the queryVideos array. Returns an empty MediaItem when nothing matches.
	 */
	public static MediaItem getVideoById(int id) {
		MediaItem video = new MediaItem();
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		Cursor cursor = dbMgr.query("NewYearMyVideoTable", null, "_id" + "=" + id,
				null, null, null, null);
		while (cursor.moveToNext()) {
			video = fromCursor(cursor);
		}
		cursor.close();
		return video;
	}

	/**
	 * Projects only _id because only the count matters.
	 */
	public static boolean existsVideo(int id) {
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		String[] columns = { "_id" };
		String selection = "_id" + "=" + id;
		Cursor cursor = dbMgr.query("NewYearMyVideoTable", columns, selection, null, null, null, null);
		boolean exist = cursor.getCount() > 0 ? true : false;
		cursor.close();
		return exist;
	}
}
