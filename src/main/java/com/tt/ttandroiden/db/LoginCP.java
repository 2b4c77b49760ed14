/*
 * Exposes the SQLite database of LoginDB through the ContentProvider interface without any Uri
 * matching, so any table can be reached by naming it in the last path segment. Each call asks the
 * helper for a readable or writable database. query passes no grouping or having, and getType
 * answers null for every Uri. KayitVarmi is a static helper for callers that only need to know
 * whether a query matched anything.
 */
package com.tt.ttandroiden.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves the tables of LoginDB; the last segment of the Uri names the table, as in
 * CONTENT_URI/login.
 */
public class LoginCP extends ContentProvider
{
	public static final Uri CONTENT_URI = Uri.parse("content://com.tt.ttandroiden.db.LoginCP");

	/**
	 * Created in onCreate, which the platform runs before any query, insert, update or delete.
	 */
	LoginDB db;

	@Override
	public boolean onCreate()
	{
		db = new LoginDB(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// The table name comes straight from the Uri, so a Uri without a path segment gives no
		// table to query.
		return db.getReadableDatabase().query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// SQLiteDatabase.insert returns -1 when the row cannot be inserted, and that -1 is then
		// appended to the returned Uri as the id.
		long id = db.getWritableDatabase().insert(uri.getLastPathSegment(), null, values);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return db.getWritableDatabase().delete(uri.getLastPathSegment(), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return db.getWritableDatabase().update(uri.getLastPathSegment(), values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	/**
	 * Tells whether the cursor, a query on uri, holds a record; the cursor is closed.
	 */
	public static boolean KayitVarmi(Uri uri, Cursor cursor)
	{
		// moveToFirst is false on an empty cursor, so the answer is true only when at least one
		// row matched. The cursor cannot be used after this call.
		boolean kayit = cursor.moveToFirst();
		cursor.close();
		return kayit;
	}
}
