/*
 * Creates and migrates the app database through the SQLiteOpenHelper callbacks: onCreate builds
 * every table of the current schema, and onUpgrade runs a chain of version steps. Each step tests
 * only oldVersion, so one upgrade runs every step above the stored version, in order. Schema
 * changes run inside transactions whose SQL errors are printed and swallowed. addColumn uses
 * columnExists so a column step leaves a column alone when the table already has it, as when the
 * table was built from the current CREATE_SQL.
 */
package com.dorvimex.yueding.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvimex.yueding.utils.Logger;

public class DatabaseHelper extends SQLiteOpenHelper {
	/** Database name. */
	public static final String DB_NAME = "default.db";
	/** Database common field type. */
	private static final String TYPE_TEXT = "text";
	private static final String TYPE_INTEGER = "integer";
	
	/** Migrate flag */
	private boolean isReady = true;

	/**
	 * Opens the database during construction, so onCreate or onUpgrade runs inside this
	 * constructor; SQLiteException and IllegalStateException are printed and not rethrown.
	 */
	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		SQLiteDatabase db;
		try {
			db = getWritableDatabase();
			if(!isReady) {
				if (db != null) {
					db.close();
				}
				context.deleteDatabase("default.db");
				db = getWritableDatabase();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the full current schema in one transaction. A failing statement rolls back all seven
	 * tables and is only logged.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		isReady = true;
		db.beginTransaction();
		try {
			db.execSQL(MsgCenterTable.CREATE_SQL);
			db.execSQL(ChatMsgTable.CREATE_SQL);
			db.execSQL(OrderMsgTable.CREATE_SQL);
			// VideoTemplateTable has no schema class; this literal must stay identical to the one
			// in createMediaTables so fresh and upgraded databases match.
			db.execSQL("create table VideoTemplateTable (_id integer primary key autoincrement , TEMPLATE_ID integer , TEMPLATE_TYPE integer , PIC_URL text , TEMPLATE_NAME text , DOWNLOAD_URL text , LOCAL_SAVE_PATH text , HEADER_LOCAL_SAVE_PATH text , START_LOCAL_SAVE_PATH text , START_MASK_LOCAL_SAVE_PATH text , LOOP_LOCAL_SAVE_PATH text , LOOP_MASK_LOCAL_SAVE_PATH text , MUSIC_LOCAL_SAVE_PATH text , DOWNLOAD_STATE integer , DOWNLOAD_PECENT integer , BIG_PIC_URL text )");
			db.execSQL(MusicTemplateTable.CREATE_SQL);
			db.execSQL(NewYearMyVideoTable.CREATE_SQL);
			db.execSQL(ReceptionChatRecordTable.CREATE_SQL);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Overriding with an empty body stops SQLiteOpenHelper's default, which throws on a lower
	 * version, so existing tables are kept as they are.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Don't support downgrade.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Example: a database at version 5 opened at version 8 skips the first two steps and runs
		// the 6, 7 and 8 steps in that order; from version 3 all five run.
		if(oldVersion < 4) {
			dropLegacyTables(db);//remove all legacy tables.
		}
		
		if(oldVersion < 5) {
			addChatMsgColumnsV5(db, oldVersion, newVersion);
		}
		
		if(oldVersion < 6) {
			addChatMsgColumnsV6(db, oldVersion, newVersion);
		}
		if(oldVersion < 7) {
			createMediaTables(db, oldVersion, newVersion);
		}
		if(oldVersion < 8) {
			addChatMsgColumnsV8(db, oldVersion, newVersion);
		}
	}
	
	/**
	 * Drops four tables and recreates five inside one transaction, so a failing statement also
	 * rolls back the drops. VideoTemplateTable is not recreated here; oldVersion below 4 is also
	 * below 7, so createMediaTables always follows in the same upgrade.
	 */
	private void dropLegacyTables(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			db.execSQL("DROP TABLE IF EXISTS ReceptionChatRecordTable");
			db.execSQL("DROP TABLE IF EXISTS SystemMsgRecordTable");
			db.execSQL("DROP TABLE IF EXISTS NewYearMyVideoTable");
			db.execSQL("DROP TABLE IF EXISTS VideoTemplateTable");
			
			db.execSQL(MsgCenterTable.CREATE_SQL);
			db.execSQL(ChatMsgTable.CREATE_SQL);
			db.execSQL(OrderMsgTable.CREATE_SQL);
			db.execSQL(NewYearMyVideoTable.CREATE_SQL);
			db.execSQL(ReceptionChatRecordTable.CREATE_SQL);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Each column is added only if absent, and each addColumn call commits on its own, so one
	 * failure does not undo the others.
	 */
	private void addChatMsgColumnsV5(SQLiteDatabase db, int oldVersion, int newVersion) {
		addColumn(db, ChatMsgTable.TABLE_NAME, ChatMsgTable.COL_CARD_JSON_STR, TYPE_TEXT, null);
		addColumn(db, ChatMsgTable.TABLE_NAME, ChatMsgTable.COL_VIDEO_URL, TYPE_TEXT, null);
		addColumn(db, ChatMsgTable.TABLE_NAME, ChatMsgTable.COL_FROM_USER_STATUS, TYPE_INTEGER, null);
		addColumn(db, ChatMsgTable.TABLE_NAME, ChatMsgTable.COL_IS_NEED_RESEND_STATUS, TYPE_INTEGER, null);
	}
	
	/**
	 * Touches two tables, ChatMsgTable and OrderMsgTable, with separate transactions.
	 */
	private void addChatMsgColumnsV6(SQLiteDatabase db, int oldVersion, int newVersion) {
		addColumn(db, ChatMsgTable.TABLE_NAME, ChatMsgTable.COL_IS_FINISH_SHOW_STATUS, TYPE_INTEGER, null);
		addColumn(db, OrderMsgTable.TABLE_NAME, OrderMsgTable.COL_TYPE, TYPE_INTEGER, null);
	}
	
	/**
	 * Both CREATE statements share one transaction in executeSqlPair, so either both tables appear
	 * or neither does.
	 */
	private void createMediaTables(SQLiteDatabase db, int oldVersion, int newVersion) {
		executeSqlPair(db,
				"create table VideoTemplateTable (_id integer primary key autoincrement , TEMPLATE_ID integer , TEMPLATE_TYPE integer , PIC_URL text , TEMPLATE_NAME text , DOWNLOAD_URL text , LOCAL_SAVE_PATH text , HEADER_LOCAL_SAVE_PATH text , START_LOCAL_SAVE_PATH text , START_MASK_LOCAL_SAVE_PATH text , LOOP_LOCAL_SAVE_PATH text , LOOP_MASK_LOCAL_SAVE_PATH text , MUSIC_LOCAL_SAVE_PATH text , DOWNLOAD_STATE integer , DOWNLOAD_PECENT integer , BIG_PIC_URL text )",
				MusicTemplateTable.CREATE_SQL);
	}
	
	private void addChatMsgColumnsV8(SQLiteDatabase db, int oldVersion, int newVersion) {
		addColumn(db, ChatMsgTable.TABLE_NAME, ChatMsgTable.COL_NORMAL_MSG_TYPE, TYPE_INTEGER, null);
		addColumn(db, ChatMsgTable.TABLE_NAME, ChatMsgTable.COL_PIC_WIDTH, TYPE_INTEGER, null);
		addColumn(db, ChatMsgTable.TABLE_NAME, ChatMsgTable.COL_PIC_HEIGHT, TYPE_INTEGER, null);
	}
	
	/**
	 * Runs one statement in its own transaction; an SQLException is printed and that statement's
	 * effect rolled back.
	 */
	private void executeSql(SQLiteDatabase db, String sql) {
		db.beginTransaction();
		try{
			db.execSQL(sql);
			db.setTransactionSuccessful();
		} catch(SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
	
	private void executeSqlPair(SQLiteDatabase db, String sql1, String sql2) {
		db.beginTransaction();
		try{
			db.execSQL(sql1);
			db.execSQL(sql2);
			db.setTransactionSuccessful();
		} catch(SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * ALTER TABLE ADD leaves NULL in existing rows; a non-null defaultValue is then written into
	 * every row, quoted only for text, e.g. 'abc' for text but 0 for integer. Each call in this
	 * class passes null.
	 */
	private void addColumn(SQLiteDatabase db, String tableName, String colName, String type, String defaultValue) {
		if(!columnExists(db, tableName, colName)) {
			db.beginTransaction();
			try {
				db.execSQL("ALTER TABLE " + tableName
						+ " ADD " + colName + " " + type);
				if (defaultValue != null) {
					db.execSQL("update " + tableName + " set " + colName + " = "
							+ (type.equals(TYPE_TEXT) ? "'" + defaultValue + "'" : defaultValue));
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}
	
	/**
	 * Probes by querying the table for just this column; SQLite rejects an unknown column or table
	 * when the query is compiled, which reaches the catch and yields false. An empty table still
	 * answers correctly because only the cursor's column names are checked.
	 */
	private boolean columnExists(SQLiteDatabase db, String tableName,
							  String columnName)
	{
		boolean isExist = false;
		Cursor cursor = null;
		try {
			cursor = db.query(tableName,
					new String[]{columnName}, null, null, null, null,
					null);

			if (cursor != null) {
				if (cursor.getColumnIndex(columnName) >= 0) {
					isExist = true;
				} else {
					isExist = false;
				}
			}
		} catch (Exception e) {
			Logger.e("DatabaseHelper",
							"isExistColumnInTable has exception");
			e.printStackTrace();
			isExist = false;
		} finally {
			// The cursor is closed whether the probe succeeded or threw.
			if(cursor != null) {
				cursor.close();
			}
		}
		return isExist;
	}
}
