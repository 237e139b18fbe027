/*
 * Base TabActivity: onCreate applies the theme, inflates the root layout and keeps it in
 * contentView, then caches the TabHost that addIconTab and addTab use, so subclasses must add tabs
 * only after super.onCreate. Each tab hosts the given activity class and uses an inflated
 * indicator view that shows the label, plus an icon in addIconTab.
 */
package com.LorreLio.instaframe.utils;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.LorreLio.instaframe.R;

/**
 * The base class of an activity which use TabHost
 */
public abstract class TabHostActivity extends TabActivity
{
	protected TabHost tabHost;
	public View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the layout inflates with it.
        setTheme(R.style.jt);
        contentView = getLayoutInflater().inflate(R.layout.de, null);
        setContentView(contentView);

        getLayoutInflater();
        tabHost = getTabHost();



        getTabWidget();
    }

    protected final void addIconTab( String label, int drawable, Class activityClass )
	{
  	   	Intent intent = new Intent(this, activityClass);
        // The tag is "tab" + label, so two tabs with the same label get the same tag.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tab" + label);

		// Inflating with the tab widget as parent, but not attaching it, lets the indicator take
		// its layout parameters from that widget.
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.df, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.mw);
		title.setText(label);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.my);
		icon.setImageResource(drawable);
		tabSpec.setIndicator(tabIndicator);
		tabSpec.setContent(intent);

        tabHost.addTab(tabSpec);
    }

	protected final void addTab( String label, Class activityClass )
	{
		Intent intent = new Intent(this, activityClass);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("tab" + label);

		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.dd, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.mw);
		title.setText(label);
		tabSpec.setIndicator(tabIndicator);
		tabSpec.setContent(intent);

		tabHost.addTab(tabSpec);
	}
}
