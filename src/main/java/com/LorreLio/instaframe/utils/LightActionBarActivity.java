/*
 * Plain framework Activity that sets a fixed theme before super.onCreate, asks for garbage
 * collection on create and destroy, finishes on a back-button click, and hides the options menu
 * and search.
 */
package com.LorreLio.instaframe.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.LorreLio.instaframe.app.AppConfig;

public class LightActionBarActivity extends Activity {

	private static int themeStyle = AppConfig.themeStyleB;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    System.gc();
	    setTheme(themeStyle);
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    System.gc();
	}

	public void onBackClick(View view) {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}
	
	
	@Override
	public boolean onSearchRequested() {
	    return false;
	}
}
