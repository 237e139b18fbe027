/*
 * Holds the context and history file name used to look up the shared ShareHistoryManager.
 * setShareIntent hands the intent to that manager, which rebuilds and ranks its list of targets.
 */
package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.content.Intent;

public class ShareActionProvider extends WidgetBase
{
    public ShareActionProvider(Context context)
    {
    	new ShareMenuItemClickListener(this,(byte)0); 
    	// Defaults to share_history.xml. Calling setHistoryFileName before setShareIntent selects
    	// a different manager, because managers are keyed by file name.
    	this.historyFileName = "share_history.xml";
    	this.context = context;
    }

    public final void setHistoryFileName(String historyFileName)
    {
        this.historyFileName = historyFileName;
    }

    public final void setShareIntent(Intent shareIntent)
    {
        ShareHistoryManager historyManager = ShareHistoryManager.getInstance(this.context, this.historyFileName);
        historyManager.setIntent(shareIntent);
    }
    
    final Context context;
    String historyFileName;
    
}
