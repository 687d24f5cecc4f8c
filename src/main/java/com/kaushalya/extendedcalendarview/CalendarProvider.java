/*
 * Serves the calendar's events table through the ContentProvider calls. query, insert, update and
 * delete pass the caller's projection, selection, arguments, values and sort order straight to
 * SQLiteDatabase on the one table, whatever Uri they are given. The private DatabaseHelper opens
 * the database file, creates the table on first open and rebuilds it on a version change.
 * ExtendedCalendarView reads the COLOR, START_DAY and END_DAY columns through CONTENT_URI.
 */
package com.kaushalya.extendedcalendarview;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The calendar's events, one row per marked span of days, kept in an SQLite table. A row holds
 * event, description, location, start and end (millis), start_day and end_day (Julian days, as
 * android.text.format.Time.getJulianDay gives them) and color, the colour code that
 * ExtendedCalendarView paints the days with.
 */
public class CalendarProvider extends ContentProvider {

	public static final String AUTHORITY = "com.zenviren.kaushalya.calendarprovider";
	/**
	 * Clients address the table with this Uri, but the methods below never examine the uri they
	 * receive, so every uri given to this provider reaches the same table.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/events");

	public static final String COLOR = "color";
	public static final String START_DAY = "start_day";
	public static final String END_DAY = "end_day";

	private static final String TABLE = "events";

	/**
	 * Set in onCreate, which the platform runs before the other provider methods; the database
	 * itself opens on the first getReadableDatabase or getWritableDatabase call.
	 */
	private DatabaseHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return dbHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = dbHelper.getWritableDatabase().insert(TABLE, null, values);
		return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return dbHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return dbHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// Every uri reports the same directory type, as the provider exposes only this one table.
		return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + TABLE;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// Version 1; raising this number makes the helper run onUpgrade on the next open.
			super(context, "calendar_events.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The column named end is quoted because END is an SQL keyword in SQLite.
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, "
					+ "description TEXT, location TEXT, start INTEGER, \"end\" INTEGER, start_day INTEGER, "
					+ "end_day INTEGER, color INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade drops every stored event before the empty table is recreated.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE);
			onCreate(db);
		}
	}
}
