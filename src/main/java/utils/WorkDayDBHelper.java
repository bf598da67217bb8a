/*
 * Opens or creates the workday database at version 1 with one table of year, month and day
 * integers, keyed by an auto-increment _id.
 */
package utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WorkDayDBHelper extends SQLiteOpenHelper{

	private static final String DATABASE_NAME = "workday.db";

    private static final int DATABASE_VERSION = 1;

	public WorkDayDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS workday"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, year INTEGER, month INTEGER, day INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs only when the stored version is lower than DATABASE_VERSION. It adds an "other"
		// column.
		db.execSQL("ALTER TABLE workday ADD COLUMN other STRING");
	}

}
