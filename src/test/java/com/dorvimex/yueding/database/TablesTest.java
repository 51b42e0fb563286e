package com.dorvimex.yueding.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TablesTest {
	@Test
	public void musicTemplateTableKeepsADownloadState() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL(MusicTemplateTable.CREATE_SQL);
		ContentValues values = new ContentValues();
		values.put(MusicTemplateTable.COL_TEMPLATE_ID, 7);
		values.put(MusicTemplateTable.COL_DOWNLOAD_STATE, MusicTemplateTable.STATE_TWO);
		db.insert(MusicTemplateTable.TABLE_NAME, null, values);
		Cursor c = db.query(MusicTemplateTable.TABLE_NAME, new String[] {MusicTemplateTable.COL_DOWNLOAD_STATE},
				MusicTemplateTable.COL_TEMPLATE_ID + " = ?", new String[] {"7"}, null, null, null);
		c.moveToFirst();
		assertEquals(MusicTemplateTable.STATE_TWO, c.getInt(0));
		c.close();
	}
}
