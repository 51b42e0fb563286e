/*
 * Reads and writes rows of the video template table through the app-wide DatabaseManager, mapping
 * each row to a Template and back. Lookups by TEMPLATE_ID go through the private count helper. The
 * paged and filtered lists share list and fromCursor, and both save paths write every column
 * through toValues. updateDownloadState writes download progress on its own and leaves the rest of
 * the row as it was.
 */
package com.dorvimex.yueding.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.database.DatabaseManager;
import com.dorvimex.yueding.database.VideoTemplateContract;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.MusicTemplateManager.UpdateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the video template table, the video twin of MusicTemplateManager. A synced
 * template is saved as type 3 (TemplateSyncCallback sets it); once unpacked it is saved again with
 * its local file paths.
 */
public class TemplateManager {

	/**
	 * The one type that getLocalTemplates leaves out.
	 */
	private static final int TYPE_UNPACKED = 3;

	/**
	 * Looked up on every call through the application context of MainApp rather than held in a
	 * field.
	 */
	private static DatabaseManager db() {
		return DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
	}

	/**
	 * Counts every row, whatever its type or state, by running an unfiltered query and reading the
	 * cursor's size.
	 */
	public static int getTemplateCount() {
		Cursor cursor = db().query(VideoTemplateContract.TABLE_NAME, null, null, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * True when at least one row has this TEMPLATE_ID, whatever its paths.
	 */
	public static boolean existsTemplate(int id) {
		return count(VideoTemplateContract.COLUMN_TEMPLATE_ID + " = ?", id) > 0;
	}

	/** An unpacked template has been saved with its local paths. */
	public static boolean isTemplateSaved(int id) {
		// A row whose local save path is null does not count, even when its TEMPLATE_ID matches.
		return count(VideoTemplateContract.COLUMN_TEMPLATE_ID + " = ? and "
				+ VideoTemplateContract.COLUMN_LOCAL_SAVE_PATH + " is not null", id) > 0;
	}

	/** Unpacked templates of the given type, in TEMPLATE_ID order; null when none matches. */
	public static List<Template> queryTemplates(int offset, int count, int type) {
		// Paging is done by list on the cursor, not in SQL; see list for how offset and count
		// apply.
		return list(VideoTemplateContract.COLUMN_TEMPLATE_TYPE + " = ?", String.valueOf(type), offset, count);
	}

	/** Templates of every type but 3 (the synced ones), in TEMPLATE_ID order; null when none. */
	public static List<Template> getLocalTemplates() {
		// Integer.MAX_VALUE as count reads every matching row from the start.
		return list(VideoTemplateContract.COLUMN_TEMPLATE_TYPE + " != ?", String.valueOf(TYPE_UNPACKED), 0,
				Integer.MAX_VALUE);
	}

	public static boolean saveTemplate(Template item, UpdateCallback callback) {
		// insert returns the new row id, or -1 on failure, so any positive id counts as saved; the
		// callback hears onSaved with that result before it is returned.
		boolean success = db().insert(VideoTemplateContract.TABLE_NAME, null, toValues(item)) > 0;
		if (callback != null) {
			callback.onSaved(success);
		}
		return success;
	}

	/** Saves an unpacked template over the row with the same TEMPLATE_ID, or adds it. */
	public static boolean saveTemplate(int id, Template item, UpdateCallback callback) {
		// A missing TEMPLATE_ID falls back to a plain insert, so the callback hears onSaved there
		// and hears onUpdated only when a row was rewritten.
		if (!existsTemplate(id)) {
			return saveTemplate(item, callback);
		}
		// Every column is overwritten from item, TEMPLATE_ID included, so an item carrying a
		// different id moves the row to that id. Every row matching id is rewritten, and success
		// means at least one was.
		boolean success = db().update(VideoTemplateContract.TABLE_NAME, toValues(item),
				VideoTemplateContract.COLUMN_TEMPLATE_ID + " = ?", new String[] {String.valueOf(id)}) > 0;
		if (callback != null) {
			callback.onUpdated(success);
		}
		return success;
	}

	/**
	 * Touches only the state and percent columns of rows with this TEMPLATE_ID; returns false when
	 * no such row exists.
	 */
	public static boolean updateDownloadState(int id, int downloadState, int progress) {
		ContentValues values = new ContentValues();
		values.put(VideoTemplateContract.COLUMN_DOWNLOAD_STATE, downloadState);
		values.put(VideoTemplateContract.COLUMN_DOWNLOAD_PERCENT, progress);
		return db().update(VideoTemplateContract.TABLE_NAME, values,
				VideoTemplateContract.COLUMN_TEMPLATE_ID + " = ?", new String[] {String.valueOf(id)}) > 0;
	}

	/**
	 * id is bound as the only selection argument, so selection must hold exactly one placeholder.
	 */
	private static int count(String selection, int id) {
		Cursor cursor = db().query(VideoTemplateContract.TABLE_NAME, null, selection,
				new String[] {String.valueOf(id)}, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Rows are sorted by TEMPLATE_ID. The cursor jumps to offset, and the do-while copies rows
	 * until count are taken or the rows run out. With 12 matching rows, offset 10 and count 5 give
	 * two templates. An offset of 12 or more, or a negative one, makes moveToPosition fail, and
	 * the result is null rather than an empty list. The size check runs after the first add, so
	 * count 0 still returns one row.
	 */
	private static List<Template> list(String selection, String arg, int offset, int count) {
		Cursor cursor = db().query(VideoTemplateContract.TABLE_NAME, null, selection, new String[] {arg}, null,
				null, VideoTemplateContract.COLUMN_TEMPLATE_ID + " asc");
		List<Template> templates = null;
		if (cursor.moveToPosition(offset)) {
			templates = new ArrayList<Template>();
			do {
				templates.add(fromCursor(cursor));
			} while (templates.size() < count && cursor.moveToNext());
		}
		cursor.close();
		return templates;
	}

	/**
	 * Null getters store SQL null, which is what isTemplateSaved tests for the local save path.
	 */
	private static ContentValues toValues(Template item) {
		ContentValues values = new ContentValues();
		values.put(VideoTemplateContract.COLUMN_TEMPLATE_ID, item.getTemplateId());
		values.put(VideoTemplateContract.COLUMN_TEMPLATE_TYPE, item.getTemplateType());
		values.put(VideoTemplateContract.COLUMN_PIC_URL, item.getPicUrl());
		values.put(VideoTemplateContract.COLUMN_TEMPLATE_NAME, item.getName());
		values.put(VideoTemplateContract.COLUMN_DOWNLOAD_URL, item.getDownloadUrl());
		values.put(VideoTemplateContract.COLUMN_LOCAL_SAVE_PATH, item.getLocalSavePath());
		values.put(VideoTemplateContract.COLUMN_HEADER_LOCAL_SAVE_PATH, item.getHeadPath());
		values.put(VideoTemplateContract.COLUMN_START_LOCAL_SAVE_PATH, item.getStartPath());
		values.put(VideoTemplateContract.COLUMN_START_MASK_LOCAL_SAVE_PATH, item.getStartMaskPath());
		values.put(VideoTemplateContract.COLUMN_LOOP_LOCAL_SAVE_PATH, item.getLoopPath());
		values.put(VideoTemplateContract.COLUMN_LOOP_MASK_LOCAL_SAVE_PATH, item.getLoopMaskPath());
		values.put(VideoTemplateContract.COLUMN_MUSIC_LOCAL_SAVE_PATH, item.getMusicPath());
		values.put(VideoTemplateContract.COLUMN_DOWNLOAD_STATE, item.getDownloadState());
		values.put(VideoTemplateContract.COLUMN_DOWNLOAD_PERCENT, item.getDownloadPercent());
		values.put(VideoTemplateContract.COLUMN_BIG_PIC_URL, item.getBigPicUrl());
		return values;
	}

	/**
	 * COLUMN_ID is the table's own row id, kept apart from TEMPLATE_ID. Every caller here queries
	 * all columns, so each index lookup finds its column.
	 */
	private static Template fromCursor(Cursor c) {
		Template template = new Template();
		template.setId(c.getInt(c.getColumnIndex(VideoTemplateContract.COLUMN_ID)));
		template.setTemplateId(c.getInt(c.getColumnIndex(VideoTemplateContract.COLUMN_TEMPLATE_ID)));
		template.setTemplateType(c.getInt(c.getColumnIndex(VideoTemplateContract.COLUMN_TEMPLATE_TYPE)));
		template.setPicUrl(c.getString(c.getColumnIndex(VideoTemplateContract.COLUMN_PIC_URL)));
		template.setName(c.getString(c.getColumnIndex(VideoTemplateContract.COLUMN_TEMPLATE_NAME)));
		template.setDownloadUrl(c.getString(c.getColumnIndex(VideoTemplateContract.COLUMN_DOWNLOAD_URL)));
		template.setLocalSavePath(c.getString(c.getColumnIndex(VideoTemplateContract.COLUMN_LOCAL_SAVE_PATH)));
		template.setHeadPath(c.getString(c.getColumnIndex(VideoTemplateContract.COLUMN_HEADER_LOCAL_SAVE_PATH)));
		template.setStartPath(c.getString(c.getColumnIndex(VideoTemplateContract.COLUMN_START_LOCAL_SAVE_PATH)));
		template.setStartMaskPath(c.getString(c.getColumnIndex(VideoTemplateContract.COLUMN_START_MASK_LOCAL_SAVE_PATH)));
		template.setLoopPath(c.getString(c.getColumnIndex(VideoTemplateContract.COLUMN_LOOP_LOCAL_SAVE_PATH)));
		template.setLoopMaskPath(c.getString(c.getColumnIndex(VideoTemplateContract.COLUMN_LOOP_MASK_LOCAL_SAVE_PATH)));
		template.setMusicPath(c.getString(c.getColumnIndex(VideoTemplateContract.COLUMN_MUSIC_LOCAL_SAVE_PATH)));
		template.setDownloadState(c.getInt(c.getColumnIndex(VideoTemplateContract.COLUMN_DOWNLOAD_STATE)));
		template.setDownloadPercent(c.getInt(c.getColumnIndex(VideoTemplateContract.COLUMN_DOWNLOAD_PERCENT)));
		template.setBigPicUrl(c.getString(c.getColumnIndex(VideoTemplateContract.COLUMN_BIG_PIC_URL)));
		return template;
	}
}
