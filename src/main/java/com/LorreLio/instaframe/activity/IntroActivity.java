/*
 * Shows a static intro screen: a themed layout whose text view gets a fixed string resource.
 */
package com.LorreLio.instaframe.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.BasicActivity;

public class IntroActivity extends BasicActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the inflated views pick it up.
		setTheme(R.style.jt);

		setContentView(R.layout.am);
		
		TextView tv = (TextView)findViewById(R.id.iv);
		tv.setText(R.string.bm);
	}

}
