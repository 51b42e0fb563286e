/*
 * Process-wide owner of one DatabaseHelper and the connection it opens, giving the app thin
 * wrappers for insert, update, delete, queries and manual transactions. getInstance builds the
 * instance lazily, which opens the database and, when needed, creates or upgrades it; release
 * closes the connection and drops the instance so the next getInstance builds a new one. Every
 * wrapper goes straight to the current database field, which reinit and openDatabase replace.
 */
package com.dorvimex.yueding.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class DatabaseManager {
	/** Database version. */
	public static final int DB_VERSION = 8;

	/**
	 * volatile lets the unsynchronized first check in getInstance see a fully built instance.
	 */
	private static volatile DatabaseManager INSTANCE;

	private DatabaseHelper helper;
	private SQLiteDatabase database;

	/**
	 * Passing DB_VERSION here drives DatabaseHelper.onUpgrade; raising it needs a matching
	 * oldVersion step there.
	 */
	private DatabaseManager(Context context) {
		helper = new DatabaseHelper(context, DatabaseHelper.DB_NAME, null, DB_VERSION);
		database = openDatabase();
	}

	/**
	 * The context is used only when the instance is first built; later calls ignore it.
	 */
	public static DatabaseManager getInstance(Context context) {
		if (INSTANCE == null) {
			synchronized (DatabaseManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new DatabaseManager(context);
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * Replaces both fields with a fresh helper and connection for the same file and version.
	 */
	public void reinit(Context context) {
		helper = new DatabaseHelper(context, DatabaseHelper.DB_NAME, null, DB_VERSION);
		database = openDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	/**
	 * Synchronized on the class, as the creation block in getInstance is, so releasing and
	 * creating do not interleave.
	 */
	public static synchronized void release() {
		if (INSTANCE != null) {
			INSTANCE.close();
			INSTANCE = null;
		}
	}

	public void close() {
		database.close();
	}

	public int update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		return database.update(table, values, whereClause, whereArgs);
	}

	public long insert(String table, String nullColumnHack,
			ContentValues values) {
		return database.insert(table, nullColumnHack, values);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return database.delete(table, whereClause, whereArgs);
	}

	/**
	 * The caller owns the returned Cursor and must close it; the same holds for rawQuery and
	 * queryWithLimit.
	 */
	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		return database.query(table, columns, selection, selectionArgs,
				groupBy, having, orderBy);
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return database.rawQuery(sql, selectionArgs);
	}

	public Cursor queryWithLimit(String table, String[] columns, String selection,
								 String[] selectionArgs, String groupBy, String having,
								 String orderBy, String limit) {
		return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	/**
	 * If the writable open throws, getReadableDatabase is tried instead; an exception from it
	 * propagates to the constructor or reinit.
	 */
	private SQLiteDatabase openDatabase() throws SQLiteException {
		try {
			database = helper.getWritableDatabase();
		} catch (SQLiteException ex) {
			database = helper.getReadableDatabase();
		}
		return database;
	}

	/**
	 * Use these in the SQLiteDatabase order: begin, setTransactionSuccessful after all writes,
	 * then endTransaction in a finally; ending without the success call rolls the writes back.
	 */
	public void beginTransaction() {
		database.beginTransaction();
	}

	public void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	public void endTransaction() {
		database.endTransaction();
	}
}
