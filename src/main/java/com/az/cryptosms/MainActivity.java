/*
 * Shows the main menu and makes two of its buttons each start another screen, InfoUpdate or About.
 */
package com.az.cryptosms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity 
{
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		
		ekranAc(R.id.button2, InfoUpdate.class);
		ekranAc(R.id.button3, About.class);
	}
	
	/**
	 * ekranAc finds the view by id and attaches a listener that starts the given activity class on
	 * every click.
	 */
	private void ekranAc(int button, final Class<?> ekran)
	{
		findViewById(button).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				startActivity(new Intent(MainActivity.this, ekran));
			}
		});
	}
}
