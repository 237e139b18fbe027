/*
 * Starts the share target for a tapped menu item. It looks up the provider's ShareHistoryManager,
 * uses the item id as the index into its ranked list, and launches the resulting explicit intent
 * from the provider's context.
 */
package com.LorreLio.instaframe.widget;

import android.content.Intent;
import android.view.MenuItem;

final class ShareMenuItemClickListener implements android.view.MenuItem.OnMenuItemClickListener 
{
    public final boolean onMenuItemClick(MenuItem menuitem)
    {
        ShareHistoryManager historyManager = ShareHistoryManager.getInstance(ShareMenuItemClickListener.this.provider.context, ShareMenuItemClickListener.this.provider.historyFileName);
        // The id must be a valid index in the current order. Choosing also records the selection,
        // which re-sorts the list for later taps.
        Intent shareIntent = historyManager.chooseActivity(menuitem.getItemId());
        ShareMenuItemClickListener.this.provider.context.startActivity(shareIntent);
        return true;
    }

    private ShareMenuItemClickListener(ShareActionProvider shareactionprovider){
    	this.provider = shareactionprovider;
    }

    ShareMenuItemClickListener(ShareActionProvider shareactionprovider, byte b){
    	this(shareactionprovider);
    }
    
	 private ShareActionProvider provider;
}
