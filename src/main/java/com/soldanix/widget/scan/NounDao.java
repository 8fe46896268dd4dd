package com.soldanix.widget.scan;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The stock-term dictionary: the database "noun.db" in the app's databases folder, table
 * noun(name, detail). A term that is not there, or a missing database, gives "".
 */
public class NounDao {

	private final Context context;

	public NounDao(Context context) {
		this.context = context;
	}

	/** The HTML explanation of the term. */
	public String findOne(String name) {
		File db = context.getDatabasePath("noun.db");
		if (!db.exists()) {
			return "";
		}
		SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = null;
		try {
			c = d.rawQuery("select detail from noun where name = ?", new String[] { name });
			return c.moveToFirst() ? c.getString(0) : "";
		} catch (Exception e) {
			return "";
		} finally {
			if (c != null) {
				c.close();
			}
			d.close();
		}
	}
}
