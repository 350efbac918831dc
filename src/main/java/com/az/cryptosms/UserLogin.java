/*
 * Login screen for the single stored account. On creation it reads the user table and, if the
 * stored credentials are still the android/android defaults, shows them in the text view;
 * otherwise it shows a fixed title. The button compares the typed values with the table's last row
 * and opens the MAINACTIVITY action on a match, or shows an error toast. The database helper is
 * closed in onDestroy.
 */
package com.az.cryptosms;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class UserLogin extends Activity 
{
	Database database;
	private long id;
	private String user;
	private String pass;
	
	private String[] SELECT = {"id","username","password"};
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		
		database = new Database(this);
		
		// Must run after setContentView, because yoklama looks up textView1 in the inflated
		// layout.
		yoklama();
		
		final EditText editText1 = findViewById(R.id.editText1);
		final EditText editText2 = findViewById(R.id.editText2);
		
		Button button = findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() 
		{

			public void onClick(View v) 
			{
				// Any exception from loginUser, such as a null stored value, is dropped, so the
				// click then does nothing visible.
				try 
				{
					loginUser(editText1.getText().toString(), editText2.getText().toString());
				} 
				catch (Exception e) 
				{
					
				}
				
			}
		});
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
		database.close();
	}
	
	public void loginUser(String user,String pass)
	{
		
		Cursor gelen = userGetir();
	
		
		// The table is re-read on every click, so credentials changed in InfoUpdate are used; the
		// fields end with the last row's values.
		while (gelen.moveToNext()) {
		 id = gelen.getInt(gelen.getColumnIndex("id"));
		 this.user = gelen.getString(gelen.getColumnIndex("username"));
		 this.pass = gelen.getString(gelen.getColumnIndex("password"));
		}
		// Both username and password must match exactly, case included, for the main screen to
		// open.
		if(this.user.equals(user) && this.pass.equals(pass))
		{
			startActivity(new Intent("android.intent.action.MAINACTIVITY"));
		}
		else
		{
			Toast.makeText(getBaseContext(), "İstifadeçi adı ve ya şifre sehv girildi!", Toast.LENGTH_SHORT).show();
		}
	}
	
	private Cursor userGetir(){
		
		Cursor users = database.getReadableDatabase().query("user", SELECT, null, null, null, null, null);
		// startManagingCursor ties the cursor to the activity's lifecycle, which is why callers
		// never close it.
		startManagingCursor(users);
		return users;
		
	}
	
	public void yoklama() 
    {
    	Cursor gelen = userGetir();
    	TextView textView = findViewById(R.id.textView1);
		
		while (gelen.moveToNext()) {
		 id = gelen.getInt(gelen.getColumnIndex("id"));
		 user = gelen.getString(gelen.getColumnIndex("username"));
		 pass = gelen.getString(gelen.getColumnIndex("password"));
		}
		// Compares against the values CryptoSms seeds; an empty table leaves user null, and this
		// call then throws.
		if(user.equals("android") && pass.equals("android"))
		{
			textView.setText("Giriş melumatlarınız "+" " + "(İstifadeçi adı : android"+" , "+"Şifre : android)  "+" Zehmet olmasa,giriş melumatlarınızı mesajların tehlükesizliyi üçün deyişdirin  !");
		}
		else
		{
			textView.setText("HackAthon Azerbaijan");
		}
    }
}
