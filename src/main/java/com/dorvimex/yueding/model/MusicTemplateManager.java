/*
 * Static data access for MusicTemplateTable rows, mapping them to and from Template objects
 * through the app-wide DatabaseManager singleton. Reads page through a cursor by skipping rows.
 * fromCursor reads columns by position, so queries that pass no projection depend on the table's
 * column order. Writes count as successful when the affected row count or the new row id is above
 * zero, and any callback given is called synchronously before the method returns. Type 2 has its
 * own query and a setter that moves a row into it.
 */
package com.dorvimex.yueding.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.database.DatabaseManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MusicTemplateManager {

	/**
	 * Types accepted by isValidType; e.g. 5 is found, while 2 and 3 are not.
	 */
	private static final int[] validTypes = { 1, 5, 6, 7 };
	private static String TAG = MusicTemplateManager.class.toString();

	public interface ResultCallback {
		void onResult(boolean success);
	}

	/**
	 * Linear scan of validTypes that stops at the first match.
	 */
	public static boolean isValidType(int type) {
		boolean find = false;

		for (int each : validTypes) {
			if (each == type) {
				find = true;
				break;
			}
		}

		return find;
	}

	/**
	 * Count all template numbers in db.
	 * 
	 * @return Template num
	 */
	public static int getTemplateCount() {
		// Counts every row whatever its type, so it can exceed what queryTemplates returns for one
		// type.
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		Cursor cursor = dbMgr.query("MusicTemplateTable", null, null, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * A negative type disables the type filter, and type 3 sorts by download percent, highest
	 * first; otherwise rows come in TEMPLATE_ID order. Returns null when the filter matches no
	 * rows, else a list of at most count items starting after offset rows. E.g. with 10 rows,
	 * offset 4 and count 3 give rows 5 to 7, while offset 10 gives an empty list.
	 */
	public static List<Template> queryTemplates(int offset, int count, int type) {
		List<Template> templateList = null;
		String secelection = null;
		if (type >= 0) {
			secelection = "TEMPLATE_TYPE = " + type;
		}

		String order = "TEMPLATE_ID asc";
		if (type == 3) {
			order = "DOWNLOAD_PECENT desc";
		}

		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		Cursor cursor = dbMgr.query("MusicTemplateTable", null, secelection, null, null, null,
				order);
		int nItems = cursor.getCount();

		// The list exists only when nItems is positive; with no rows neither loop adds anything,
		// so null is returned.
		if (nItems > 0) {
			templateList = new ArrayList<Template>(nItems);
		}

		// skip offset items
		while (offset > 0) {
			if (!cursor.moveToNext()) {
				break;
			}

			offset--;
		}

		// moveToNext is tested before count, so the cursor advances once more after the last
		// wanted row; a count of zero or less yields an empty list.
		while (cursor.moveToNext() && (count > 0)) {
			count--;
			templateList.add(fromCursor(cursor));
		}
		cursor.close();
		return templateList;
	}

	/**
	 * Reads column indexes 0 to 8, so it needs a cursor over all columns in the table's own order.
	 */
	private static Template fromCursor(Cursor cursor) {
		Template template = new Template();
		template.setId(cursor.getInt(0));
		template.setTemplateId(cursor.getInt(1));
		template.setTemplateType(cursor.getInt(2));
		template.setName(cursor.getString(3));
		template.setDownloadUrl(cursor.getString(4));
		template.setLocalSavePath(cursor.getString(5));
		template.setHeadPath(cursor.getString(6));
		template.setDownloadState(cursor.getInt(7));
		template.setDownloadPercent(cursor.getInt(8));
		return template;
	}

	/**
	 * Matches the row key _id rather than TEMPLATE_ID, unlike the update and lookup methods; the
	 * callback gets the same result that is returned.
	 */
	public static boolean deleteTemplateById(int templateId, ResultCallback callback) {
		boolean success = false;

		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		String selection = "_id = " + templateId;
		int row = dbMgr.delete("MusicTemplateTable", selection, null);
		if (row > 0) {
			success = true;
		}

		if (callback != null) {
			callback.onResult(success);
		}

		return success;
	}

	public interface UpdateCallback {
		void onSaved(boolean success);

		void onUpdated(boolean success);
	}

	/**
	 * A null item only logs and returns false without calling the callback. insert yields the new
	 * row id, or -1 on failure, so any id above zero counts as saved.
	 */
	public static boolean saveTemplate(Template item, UpdateCallback callback) {
		long row = -1;
		boolean success = false;

		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		if (item == null) {
			Logger.debug(TAG, "saveTemplate() --> item is null");
		} else {
			ContentValues values = new ContentValues();
			values.put("TEMPLATE_ID", item.getTemplateId());
			values.put("TEMPLATE_TYPE", item.getTemplateType());
			values.put("TEMPLATE_NAME", item.getName());
			values.put("DOWNLOAD_URL", item.getDownloadUrl());
			values.put("LOCAL_SAVE_PATH", item.getLocalSavePath());
			values.put("DOWNLOAD_STATE", item.getDownloadState());
			values.put("DOWNLOAD_PECENT", item.getDownloadPercent());
			values.put("HEADER_LOCAL_SAVE_PATH", item.getHeadPath());

			row = dbMgr.insert("MusicTemplateTable", null, values);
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
	 * Replaces all stored fields of rows whose TEMPLATE_ID equals id inside a transaction, which
	 * is marked successful only when a row changed.
	 */
	public static boolean updateTemplate(int id, Template item, UpdateCallback callback) {
		boolean success = false;
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		dbMgr.beginTransaction();

		if (item == null) {
			Logger.debug(TAG, "updateMusic() --> item is null");
			dbMgr.endTransaction();
		} else {
			// 把struct设置为ContentValues
			ContentValues values = new ContentValues();
			values.put("TEMPLATE_ID", item.getTemplateId());
			values.put("TEMPLATE_TYPE", item.getTemplateType());
			values.put("TEMPLATE_NAME", item.getName());
			values.put("DOWNLOAD_URL", item.getDownloadUrl());
			values.put("LOCAL_SAVE_PATH", item.getLocalSavePath());
			values.put("DOWNLOAD_STATE", item.getDownloadState());
			values.put("DOWNLOAD_PECENT", item.getDownloadPercent());
			values.put("HEADER_LOCAL_SAVE_PATH", item.getHeadPath());
			// 执行更新操作
			int row = dbMgr.update("MusicTemplateTable", values, "TEMPLATE_ID"
					+ "=" + id, null);
			if (row > 0) {
				success = true;
				dbMgr.setTransactionSuccessful();
			}
			if (callback != null) {
				// The callback runs while the transaction is still open, before endTransaction
				// commits.
				callback.onUpdated(success);
			}
			dbMgr.endTransaction();
		}

		return success;
	}

	/**
	 * Changes only the state and percent of rows with this TEMPLATE_ID, without a transaction;
	 * returns false when no row matches.
	 */
	public static boolean updateDownloadProgress(int id, int downloadState, int progress) {
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());

		// 把struct设置为ContentValues
		ContentValues values = new ContentValues();
		values.put("DOWNLOAD_STATE", downloadState);
		values.put("DOWNLOAD_PECENT", progress);
		// 执行更新操作
		int row = dbMgr.update("MusicTemplateTable", values, "TEMPLATE_ID"
				+ "=" + id, null);
		if (row > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Never returns null: with no match the result is a fresh empty Template, and when several
	 * rows match, the last one read wins.
	 */
	public static Template getTemplateById(int id) {
		Template template = new Template();
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		String selection = "TEMPLATE_ID = " + id;
		Cursor cursor = dbMgr.query("MusicTemplateTable", null, selection, null, null, null,
				null);
		while (cursor.moveToNext()) {
			template = fromCursor(cursor);
		}
		cursor.close();
		return template;
	}

	/**
	 * Returns every type 2 row in TEMPLATE_ID order without paging, or null when there are none,
	 * since the list is created only for a positive count.
	 */
	public static List<Template> getTypeTwoTemplates() {
		// 建立临时集合存放
		final int type = 2;
		List<Template> templateList = null;
		String secelection = "TEMPLATE_TYPE = " + type;

		final String order = "TEMPLATE_ID asc";

		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		Cursor cursor = dbMgr.query("MusicTemplateTable", null, secelection, null, null, null,
				order);
		int count = cursor.getCount();
		if (count > 0) {
			templateList = new ArrayList<Template>(count);
		}

		while (cursor.moveToNext()) {
			templateList.add(fromCursor(cursor));
		}
		cursor.close();
		return templateList;
	}

	/**
	 * Sets only TEMPLATE_TYPE to 2 on rows with this TEMPLATE_ID, so they then appear in
	 * getTypeTwoTemplates; item is checked for null but its fields are not written. The callback
	 * runs inside the open transaction, as in updateTemplate.
	 */
	public static boolean updateToTypeTwo(int id, Template item, UpdateCallback callback) {
		boolean success = false;
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		dbMgr.beginTransaction();

		if (item == null) {
			Logger.debug(TAG, "updateMusic() --> item is null");
			dbMgr.endTransaction();
		} else {
			// 把struct设置为ContentValues
			final int type = 2;
			ContentValues values = new ContentValues();
			values.put("TEMPLATE_TYPE", type);
			// 执行更新操作
			int row = dbMgr.update("MusicTemplateTable", values, "TEMPLATE_ID"
					+ " = " + id, null);
			if (row > 0) {
				success = true;
				dbMgr.setTransactionSuccessful();
			}
			if (callback != null) {
				callback.onUpdated(success);
			}
			dbMgr.endTransaction();
		}

		return success;
	}
	
	/**
	 * Projects only TEMPLATE_ID because only the row count is needed.
	 */
	public static boolean existsTemplate(int id) {
		DatabaseManager dbMgr = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
		String[] columns = { "TEMPLATE_ID" };
		String selection = "TEMPLATE_ID" + "=" + id;
		Cursor cursor = dbMgr.query("MusicTemplateTable", columns, selection, null, null, null,
				null);
		boolean exist = cursor.getCount() > 0 ? true : false;
		cursor.close();
		return exist;
	}
}
