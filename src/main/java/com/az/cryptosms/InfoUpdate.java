/*
 * Lets the user replace the stored username and password. The button reads both text fields and
 * writes them to the user row whose id is 1, the row CryptoSms seeds. It then shows a toast and
 * opens MainActivity.
 */
package com.az.cryptosms;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class InfoUpdate extends Activity 
{
	Database database;
	/**
	 * Selects the row userUpdate changes; it is concatenated into the where clause, giving "id=1".
	 */
	private long id = 1;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infoupdate);
		
		database = new Database(this);
		
		EditText editText = findViewById(R.id.editmelumat1);
		EditText editText2 = findViewById(R.id.editmelumat2);
		Button button = findViewById(R.id.buttonde);
		button.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				// userUpdate catches its own exceptions, so the toast and the switch to
				// MainActivity follow every click whatever the outcome.
				userUpdate(editText.getText().toString(), editText2.getText().toString());
				Toast.makeText(getBaseContext(), "Melumatlar Deyisildi", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(InfoUpdate.this,MainActivity.class));
			}
		});
	}
	
	public void userUpdate(String user,String pass)
	{
		SQLiteDatabase database_ = database.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("username", user);
		values.put("password", pass);

		
		try {
			// If no row has id 1, nothing changes and no exception is raised; the returned row
			// count is discarded.
			database_.update("user", values, "id=" + id, null);
		} 
		catch (Exception e) {
			e.getMessage().toString();
			
		}
	}
}
