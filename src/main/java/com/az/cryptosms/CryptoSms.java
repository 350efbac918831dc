/*
 * Startup screen that shows the splash layout and reads the one-account user table through
 * Database. If no row yields a username, it seeds a default account with id 1. Either way it then
 * starts a background thread that waits five seconds, launches the activity registered for the
 * SPLASH action and finishes itself. The id, user and pass fields only hold the row read during
 * that check.
 */
package com.az.cryptosms;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

public class CryptoSms extends Activity 
{
	Database database;
	private long id;
	private String user;
	private String pass;
	private String[] SELECT = {"id","username","password"};
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        database = new Database(this);
        yoklama();
        
    }
    private Cursor userGetir(){
		
		Cursor users = database.getReadableDatabase().query("user", SELECT, null, null, null, null, null);
		startManagingCursor(users);
		return users;
		
	}
    public void yoklama() 
    {
    	Cursor gelen = userGetir();
    	
		
		// Each pass overwrites the fields, so after the loop they hold the last row's values; an
		// empty table leaves user null.
		while (gelen.moveToNext()) {
		 id = gelen.getInt(gelen.getColumnIndex("id"));
		 user = gelen.getString(gelen.getColumnIndex("username"));
		 pass = gelen.getString(gelen.getColumnIndex("password"));
		}
		// A null user means no row (or a null username) was found, so row id 1 with username and
		// password "android" is written; insertOrThrow raises an exception if the insert fails
		// instead of returning -1.
		if(user == null)
		{
			SQLiteDatabase database_ = database.getWritableDatabase();

	        ContentValues values = new ContentValues();
           values.put("id", 1);
           values.put("username","android");
           values.put("password", "android");
           database_.insertOrThrow("user", null, values);
           
           // The delay runs off the UI thread so the splash layout stays on screen; finish in the
           // finally block closes this screen even when the sleep is interrupted.
           Thread splash = new Thread() {
			
			public void run() 
			{
				try 
				{
					sleep(5000);
					startActivity(new Intent(
									 "android.intent.action.SPLASH"));
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				} 
				finally 
				{
					finish();
				}
			}
		};

		splash.start(); 
		}
		else
		{
			
		// Same delayed launch as above, for when an account already exists.
		Thread splash = new Thread() {
			
			public void run() {
				try {
					sleep(5000);
					startActivity(new Intent(
									 "android.intent.action.SPLASH"));

				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					finish();
				}
			}
		};

		splash.start();
		}
    }
}
