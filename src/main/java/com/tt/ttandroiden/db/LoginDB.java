/*
 * Keeps saved login data in one SQLite table named login inside login.db: user name, password,
 * user id, a HATIRLA value and a web service URL. The table is created on first open and dropped
 * and rebuilt whenever the stored schema version is older than 10.
 */
package com.tt.ttandroiden.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LoginDB extends SQLiteOpenHelper
{
	//---<< DATABASE >>---
	static final String DATABASE_NAME = "login.db";
	
	//--<< DATABASE VERSION DATABASE_VERSION=10 >>--
	private static final int DATABASE_VERSION = 10;
	
	
	public LoginDB(Context context)
	{
		 super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	//--<< DATABASE TABLES >>--
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE \"login\" (\"_id\" INTEGER PRIMARY KEY  NOT NULL , \"USERNAME\" TEXT, \"PASS\" TEXT, \"USERID\" TEXT, \"HATIRLA\" TEXT, \"WEBSERVISURL\" TEXT);");
	}

	/**
	 * Dropping before recreating means any upgrade throws away every saved login row rather than
	 * migrating it, so users must sign in again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS \"login\";");
		onCreate(db);
	}

	
}
