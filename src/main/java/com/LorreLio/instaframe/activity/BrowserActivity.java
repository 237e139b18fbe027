package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.ImageBrowserPagerAdapter;
import com.LorreLio.instaframe.f.DeviceImages;
import com.LorreLio.instaframe.f.ImageLibrary;
import com.LorreLio.instaframe.f.ImageSource;
import com.LorreLio.instaframe.utils.NoActionBarActivity;
import com.LorreLio.instaframe.utils.SystemUtils;
import com.LorreLio.instaframe.widget.ActionSheet;

/**
 * Full-screen pages of photos, starting at the extra INDEX: the saved collages when opened from
 * the gallery (extra Gallery), else the phone's photos. The menu shares or deletes the current one.
 */
public class BrowserActivity extends NoActionBarActivity {
    ImageSource mProvider;
    ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_browser);
        if (getIntent().getBooleanExtra("Gallery", false)) {
            mProvider = DeviceImages.getInstance(this);
        } else {
            mProvider = ImageLibrary.getInstance();
        }
        mPager = (ViewPager) findViewById(R.id.scr_browser_pager);
        mPager.setAdapter(new ImageBrowserPagerAdapter(this, getSupportFragmentManager(), mProvider));
        mPager.setCurrentItem(getIntent().getIntExtra("INDEX", 0));
        findViewById(R.id.scr_browser_menu).setOnClickListener(new ShowActionClickListener(this));
    }

    void showActionSheet() {
        ActionSheet sheet = new ActionSheet(this);
        sheet.addItem(getString(R.string.scr_share_photo), R.drawable.ol, new ShareCurrentClickListener());
        sheet.addItem(getString(R.string.scr_delete), R.drawable.oi, new ConfirmDeleteClickListener());
        sheet.show();
    }

    void deletefile() {
        int pos = mPager.getCurrentItem();
        if (pos < mProvider.getCount()) {
            SystemUtils.deleteMediaFile(this, mProvider.getImage(pos).path);
        }
        if (mProvider instanceof DeviceImages) {
            ((DeviceImages) mProvider).reload(this);
        } else {
            ((ImageLibrary) mProvider).reload();
        }
        if (mProvider.getCount() == 0) {
            finish();
            return;
        }
        mPager.setAdapter(new ImageBrowserPagerAdapter(this, getSupportFragmentManager(), mProvider));
        mPager.setCurrentItem(Math.min(pos, mProvider.getCount() - 1));
    }

    final class ShareCurrentClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            new SharePhotoListener(BrowserActivity.this).handleIntent(new Intent(Intent.ACTION_SEND).setType("image/*"));
        }
    }

    final class ConfirmDeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(BrowserActivity.this).setMessage(R.string.scr_delete_ask)
                    .setPositiveButton(R.string.scr_delete, new DeleteConfirmListener(BrowserActivity.this))
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
    }
}
