/*
 * Creates the app's SQLite file holding one user table; the column order id, username, password is
 * what callers read back by index.
 */
package com.az.cryptosms;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper 
{
	private static final String DATABASE_NAME = "cryptosms.db";
	private static final int DATABASE_VERSION = 1;

	public Database(Context context) 
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public void onCreate(SQLiteDatabase db) 
	{
		// Runs only when the database file does not exist yet, so later opens reuse the table and
		// its rows.
		db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, username TEXT, password TEXT);");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	}
}
