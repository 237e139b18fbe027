/*
 * Runs the launch splash and prepares the app. onCreate sets up crash reporting and the app
 * singleton, preloads a native ad unless the user is ad-free, starts the lockscreen, bumps a
 * launch counter and requests a one-time home-screen shortcut, then starts a LoadingThread built
 * with this activity. showAd fills mLayoutAd with a picked native ad, shows the skip, countdown
 * and remove-ads controls, and schedules the progress runnable. doJump leaves for MainTabActivity.
 * The stored open count, read at creation and incremented in onDestroy, feeds isFirstStart.
 */
package com.LorreLio.instaframe.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.ads.AdEntry;
import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.f.SettingsStore;
import com.LorreLio.instaframe.ipc.IPClient;
import com.LorreLio.instaframe.lockscreen.LockscreenManager;
import com.LorreLio.instaframe.utils.AdFreeManager;
import com.LorreLio.instaframe.utils.AppUtils;
import com.LorreLio.instaframe.utils.JsonSettings;
import com.LorreLio.instaframe.utils.NoActionBarActivity;
import com.LorreLio.instaframe.widget.loadingbar.CircularProgressView;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.util.Map;

public class WelcomeActivity extends NoActionBarActivity{
	private final String TABLE_NAME = "welcome";
	private final String DB_NAME = "statics";

	int loadingTime = 3000;
	/**
	 * Count of earlier launches that reached onDestroy, loaded from settings row "0". A value of 0
	 * makes isFirstStart true.
	 */
	int mAppOpenCount = 0;
	Thread updateThread;
	RelativeLayout mLayoutContent;
	RelativeLayout mLayoutAd;
	WelcomeHandler mHandler;
	private boolean bShowAd;
	
	CircularProgressView progressView;
	private View mSkipButton;
	private View mRemoveAdsButton;
	TextView mCountDownView;
	
	long mDuration = 200;
	/**
	 * Set by doJump just before leaving this screen.
	 */
	boolean bJump = false;
	
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Opens MainActivity with TABBAR set to true. This screen is not finished here.
	 */
	void startMainActivity(){
    	Intent intent = new Intent();
    	intent.setClass(getApplicationContext(), MainActivity.class);
    	intent.putExtra("TABBAR", true);
    	startActivity(intent);
	}
	
	/**
	 * bIab is passed on to MainTabActivity as the startWithIab extra.
	 */
	void startMainTabActivity(boolean bIab){
    	Intent intent = new Intent();
    	intent.setClass(getApplicationContext(), MainTabActivity.class);
    	intent.putExtra("startWithIab", bIab);
    	startActivity(intent);
	}
	
	void startTransparentActivity(){
    	Intent intent = new Intent();
    	intent.setClass(getApplicationContext(), TransparentActivity.class);
    	startActivity(intent);
	}
	
	void startHelperActivity(){
    	Intent intent = new Intent();
    	intent.putExtra("Welcome", true);
    	intent.setClass(getApplicationContext(), HelperPagerViewerActivity.class);
    	startActivity(intent);
	}
	
	void startEditActivity(){
    	Intent intent = new Intent();
    	intent.setClass(getApplicationContext(), EditFrameActivity.class);
    	startActivity(intent);
	}	
	
	protected void onCreate(Bundle paramBundle){
		super.onCreate(paramBundle);
		setContentView(R.layout.ax);
		// Crashlytics is registered right after the layout is set, before the rest of the setup
		// runs.
		io.fabric.sdk.android.Fabric.with(this, new Crashlytics());
		InstaFrameApp.init();

		bShowAd = false;
		mHandler = new WelcomeHandler(this);
		
		mLayoutContent = (RelativeLayout) findViewById(R.id.e2);
		mLayoutAd = (RelativeLayout) findViewById(R.id.eb);
		mSkipButton = findViewById(R.id.ge);
		mRemoveAdsButton = findViewById(R.id.gd);
		mCountDownView = (TextView) findViewById(R.id.hw);
		mSkipButton.setOnClickListener(new SkipClickListener(this));
		InstaFrameApp.globalFlag = false;

		// The ad is preloaded so that showAd can pick one later. Ad-free users skip the load.
		if(!AdFreeManager.getInstance().isAdFree()){
			AdManager.getHomeNativeAdSource().loadAds(this);
		}

		// startLockscreen is called on every creation of this screen.
		LockscreenManager mLockscreenManager = LockscreenManager.getInstance(this);
		mLockscreenManager.startLockscreen();

		InstaFrameApp localInstaFrameApp = (InstaFrameApp) getApplication();

		// foregroundFlag records whether the folder named by AppConfig.frameUrl exists on external
		// storage.
		File localFile = new File(Environment.getExternalStorageDirectory() + "/" + AppConfig.frameUrl + "/");
		if(localFile.exists()){
			localInstaFrameApp.foregroundFlag = true;
		}
		else{
			localInstaFrameApp.foregroundFlag = false;
		}

		// The translucent status bar flag exists only from KitKat on, so it is requested only
		// there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		loadSettings();
		{
			// A fade in and fade out replaces the default activity transition.
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}

		
		IPClient.getInstance();

        // appCount in its own preferences file counts every creation of this screen. It is
        // separate from mAppOpenCount, which only advances in onDestroy.
        SharedPreferences sp = AppUtils.getPreferences("17092101");
        int morestart = sp.getInt("appCount", 0);
        morestart++;
        sp.edit().putInt("appCount", morestart).apply();
        SharedPreferences mpref = getSharedPreferences(this.getResources().getString(R.string.df), MODE_PRIVATE);
        // The stored flag limits the shortcut request to once per app data, even when hasShortcut
        // cannot read the launcher.
        if (!mpref.getBoolean("IsShortCutExists", false)) {
            addShortcut();
            mpref.edit().putBoolean("IsShortCutExists", true).apply();
        }
        
		new LoadingThread(this).start();
	}
	
	
	/**
	 * Interrupts updateThread if it is set and alive, then posts a ProgressRunnable after
	 * delayMillis and hands it the handler. new Handler() binds to the calling thread's Looper, so
	 * this must run on a thread that has one.
	 */
	private void startAnimationThreadStuff(long delayMillis) {
		if (this.updateThread != null && updateThread.isAlive()) {
			updateThread.interrupt();
		}

		Handler handler = new Handler();
		Runnable runnable = new ProgressRunnable(this, handler);
		handler.postDelayed(runnable, delayMillis);
	}

	final void showAd () {
		mSkipButton.setVisibility(View.VISIBLE);
		mCountDownView.setVisibility(View.VISIBLE);
		mRemoveAdsButton.setVisibility(View.VISIBLE);
		mRemoveAdsButton.setOnClickListener(new JumpClickListener(this));
		
		// The picked entry is used directly. Its zeusAd supplies the progress view before the ad
		// view is added to mLayoutAd.
		final AdEntry adEntry = AdManager.getHomeNativeAdSource().pickAd(this);
		progressView = adEntry.zeusAd.getProgressView();
		// The progress runnable runs one second after this call, around the time the ad view is
		// added.
		startAnimationThreadStuff(1000);
		AdManager.getHomeNativeAdSource().showAdView(this, adEntry, mLayoutAd);
		mLayoutAd.addOnLayoutChangeListener(new AdLayoutListener(this));
	}
	
	/**
	 * Uses the same row-"0" JSON pattern as TextActivity, reading Open into mAppOpenCount. A
	 * locked database or any failure leaves the count unchanged.
	 */
	private synchronized void loadSettings() {
        try {
            SettingsStore settings = new SettingsStore(getApplicationContext(), this.DB_NAME, this.TABLE_NAME);
            if (settings.isDbLocked()) {
                settings.close();
                return;
            }
            Map<String, String> items = settings.loadAll();
            if (items.size() > 0) {
                for (String key : items.keySet()) {
                    if (key.equals("0")) {
                        JsonSettings settingsItem = new JsonSettings(items.get(key));
                        mAppOpenCount = settingsItem.getInt("Open");
                        break;
                    }
                }
            }
            settings.close();
        } catch (Exception e) {
        }
    }

    private synchronized void saveSettings() {
        try {
            SettingsStore settings = new SettingsStore(getApplicationContext(), this.DB_NAME, this.TABLE_NAME);
            if (settings.isDbLocked()) {
                settings.close();
                return;
            }
            JsonSettings settingsItem = new JsonSettings();
            settingsItem.putInt("Open", mAppOpenCount);
            settings.save("0", settingsItem.toJsonString());
            settings.close();
        } catch (Exception e) {
        }
    }

	/**
	 * Walks the view tree depth first, detaching each background's callback so the drawables stop
	 * referencing their views. Each group's children are removed after they have been processed.
	 */
	@Override
    protected void unbindDrawables(View view)
    {
        if (view.getBackground() != null)
        {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup)
        { 
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

	public void onDestroy(){
		super.onDestroy();
		
		unbindDrawables(getWindow().getDecorView());
		// The open count is advanced and saved only on destroy, so a launch that ends before
		// onDestroy is not counted.
		mAppOpenCount ++;
		saveSettings();
	}

	boolean isFirstStart(){
		// True unless all three AppUtils.fileExists checks pass and the stored open count is nonzero.
		return !AppUtils.fileExists(InstaFrameApp.getAppContext().getApplicationInfo().dataDir + "/thanks")
				|| !AppUtils.fileExists(InstaFrameApp.getAppContext().getApplicationInfo().dataDir + "/mas")
				|| !AppUtils.fileExists(InstaFrameApp.getAppContext().getApplicationInfo().dataDir + "/WorldCup")
				|| mAppOpenCount == 0;
	}

    /**
     * Back does nothing here, so the splash is left only through the activity's own navigation,
     * such as doJump.
     */
    @Override
    public void onBackPressed(){ 
    	//do nothing...
    }

    /**
     * Requests a launcher shortcut to this activity through the INSTALL_SHORTCUT broadcast, named
     * by R.string.df and using the R.drawable.kg icon. The "duplicate" extra set to false asks the
     * launcher not to add a second copy.
     */
    public void addShortcut() {
	    if (!hasShortcut(this)) {
	      Intent shortcut = new Intent("android.intent.action.MAIN");
	      shortcut.setClassName(this, getClass().getName());
	      shortcut.addCategory("android.intent.category.LAUNCHER");
	      shortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	      shortcut.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	      Intent add = new Intent();
	      add.putExtra("android.intent.extra.shortcut.INTENT", shortcut);
	      add.putExtra("android.intent.extra.shortcut.NAME", this.getResources().getString(R.string.df));
	      add.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(
	        getApplicationContext(), R.drawable.kg));
	      add.putExtra("duplicate", false);
	      add.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
	      sendOrderedBroadcast(add, null);
	    }
	  }

	  /**
	   * Sends the matching UNINSTALL_SHORTCUT broadcast. Its name and target intent are built the
	   * same way as in addShortcut, so the launcher can match the shortcut.
	   */
	  public void delShortcut() {
	    Intent shortcut = new Intent("android.intent.action.MAIN");
	    shortcut.setClassName(this, getClass().getName());
	    shortcut.addCategory("android.intent.category.LAUNCHER");
	    shortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    shortcut.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

	    Intent del = new Intent();
	    del.putExtra("android.intent.extra.shortcut.INTENT", shortcut);
	    del.putExtra("android.intent.extra.shortcut.NAME", this.getResources().getString(R.string.df));
	    del.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
	    sendOrderedBroadcast(del, null);
	  }
	    /**
	     * Queries the launcher favorites provider for a row titled with the app name, using a
	     * different authority before Froyo. A null cursor or any exception yields false, and the
	     * cursor is closed whenever one was returned.
	     */
	    public boolean hasShortcut(Context cx) {
	        boolean result = false;
	        final String uriStr;
	        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
	          uriStr = "content://com.android.launcher.settings/favorites?notify=true";
	        }else{
	          uriStr = "content://com.android.launcher2.settings/favorites?notify=true";
	        }

	        final Uri CONTENT_URI = Uri.parse(uriStr);

	        final ContentResolver resolver = cx.getContentResolver();
	        final String selection = "title=?";
	        String title = this.getResources().getString(R.string.df);
	        Cursor c = null;
	        try {
	          c = resolver.query(CONTENT_URI, null, selection, new String[] { title }, null);
	          if(c != null)
	            result =  c.moveToFirst();
	        }catch(Exception ex) {
	          result = false;
	        }finally{
	          if(c != null)
	        	  c.close();
	        }

	        return result;
	      }
	    
	    /**
	     * Marks the jump, opens MainTabActivity and finishes, so pressing back there does not
	     * return to the splash.
	     */
	    void doJump(boolean bIap) {
			bJump = true;
			startMainTabActivity(bIap);
			finish();
		}
}
