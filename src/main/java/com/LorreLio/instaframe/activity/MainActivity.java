/*
 * Hosts the frame-picking home screen, paging through 61 frames as grids of PAGE_SIZE cells in a
 * ViewPager with an indicator, all sized from the screen width. onCreate tunes the static grid
 * sizes for tall screens, loads the open and rate counters, registers a power-state receiver,
 * builds the pager and queues a remote config request. The banner ad is bound on the first resume
 * after each stop and paused on pause; onDestroy unregisters the receiver and saves the counters.
 */
package com.LorreLio.instaframe.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.f.SettingsStore;
import com.LorreLio.instaframe.ipc.IPClient;
import com.LorreLio.instaframe.screen.ScreenBroadcastReceiver;
import com.LorreLio.instaframe.utils.JsonSettings;
import com.LorreLio.instaframe.utils.MainThreadHandler;
import com.LorreLio.instaframe.utils.SafeClickListener;
import com.LorreLio.instaframe.viewpagerindicator.PageIndicator;
import com.LorreLio.instaframe.widget.SegmentedRadioGroup;
import com.seldezo.extendlibrary.widget.ExtendImage;
import com.flurry.android.FlurryAgent;
import com.LorreLio.instaframe.utils.AppUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dorlelor.adsdk.mediation.PingStartMultiple;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MainActivity extends NoActionBarWithBackPressActivity {

	private static final String TAG = "MainActivity";

	/**
	 * How many frames for each grid view.
	 */
	static int PAGE_SIZE = 9;

	/**
	 * Columns per grid page; PAGE_SIZE / PAGE_CLOUMN gives the row count used for the pager
	 * height.
	 */
	static int PAGE_CLOUMN = 3;

	/**
	 * Scales 24 px from a 768 px-wide reference to this screen: at 1080 px, 24 * 1080 / 768 =
	 * 33.75 truncates to 33, and VSPACE becomes 33 * 3 / 2 = 49.
	 */
	static final int SPACE = (int) (24.0F * InstaFrameApp.getScreenWidth() / 768.0F);
	private static int VSPACE = SPACE * 3 / 2;

	private RelativeLayout mLayoutRoot;

	private ViewFlipper mViewFlipper;

	ViewPager framePattenPager = null;
	MainActivity$PageAdapter framePattenPagerAdapter = null;

	// Store the image ratio.
	int mRatio = 0;

	// Page indicator of the frame pager.
	PageIndicator framePattenIndicator = null;

	/**
	 * 85% of the screen width, e.g. 918 px at 1080; both the ratio selector and the pager are set
	 * to this width.
	 */
	int GRIDVIEW_WIDTH = (int) (InstaFrameApp.getScreenWidth() * 0.85F);

	// UI event handler
	MainThreadHandler mEventHandler = null;

	boolean mfAdRequested = false;
	boolean mfAdReceived = false;
	boolean mfShowAd = false;
	/**
	 * Set when the activity is stopped, so the banner is attached again on resume.
	 */
	boolean mStoped = true;
	int ADREQ_INTERVAL = 0x32;

	/**
	 * The DB name used to save all setting values.
	 */
	private final String DB_NAME = "statics";

	/**
	 * The table to store the settings.
	 */
	private final String TABLE_NAME = "main";

	/**
	 * Record how many times app is opened.
	 */
	int mAppOpenCount = 0;

	/**
	 * Record how many times for rate menu clicked in the Menu
	 */
	private int mRateMeClickCount = 0;

	private Dialog dialog = null;

	ScreenBroadcastReceiver mReceiver = null;

	String mUid = "ca-app-pub-0000000000000000/0000000000";

	public void onConfigClick(View v) {

	}

	/**
	 * Load the settings from the DB, falling back to the shared preferences.
	 */
	synchronized private void loadSettings() {
		// The DB record lives under key "0" as JSON with "Open" and "Rate"; a locked DB or any
		// exception reads the package-named shared preferences instead. If key "0" is absent, both
		// counters keep their current values.
		try {
			SettingsStore s = new SettingsStore(getApplicationContext(),
					DB_NAME, TABLE_NAME);
			if (s.isDbLocked()) {
				loadsharedPref();
				s.close();
			} else {
				Map<String, String> m = s.loadAll();
				if (m.size() > 0) {
					for (String key : m.keySet()) {
						if (key.equals("0")) {
							JsonSettings setting = new JsonSettings(m.get(key));
							mAppOpenCount = setting.getInt("Open");
							mRateMeClickCount = setting.getInt("Rate");
						}
					}
				}
				s.close();
			}
		} catch (Exception e) {
			loadsharedPref();
		}

	}

	private void loadsharedPref() {
		SharedPreferences shared = this.getSharedPreferences(this
				.getPackageName(), Context.MODE_PRIVATE);
		mAppOpenCount = shared.getInt("Open", 0);
		mRateMeClickCount = shared.getInt("Rate", 0);
	}

	private void savesharedPref() {
		SharedPreferences shared = this.getSharedPreferences(this
				.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt("Open", mAppOpenCount);
		editor.putInt("Rate", mRateMeClickCount);
		// commit writes synchronously, so the values are stored before saveSettings returns.
		editor.commit();
	}

	/**
	 * Save the settings in the DB, falling back to the shared preferences.
	 */
	synchronized private void saveSettings() {
		// Mirrors loadSettings: the JSON record replaces key "0", or the shared preferences take
		// the values when the DB is locked or throws.
		try {
			SettingsStore s = new SettingsStore(getApplicationContext(),
					DB_NAME, TABLE_NAME);
			if (s.isDbLocked()) {
				savesharedPref();
				s.close();
			} else {
				JsonSettings settings = new JsonSettings();
				settings.putInt("Open", mAppOpenCount);
				settings.putInt("Rate", mRateMeClickCount);
				s.save("0", settings.toJsonString());
				s.close();
			}
		} catch (Exception e) {
			savesharedPref();
		}
	}

	com.android.volley.RequestQueue mQueue;

	@Override
	public void onResume() {
		super.onResume();
		// The loading view is hidden once and the reference dropped, so later resumes skip this.
		if (mLoadingView != null) {
			mLoadingView.setVisibility(View.INVISIBLE);
			mLoadingView = null;
		}
		// mStoped starts true and onStop sets it, so the banner is bound to its container on the
		// first resume and after every stop; otherwise it is only resumed.
		if (!mStoped) {
			AdManager.getHomeBannerAd().resumeAll();
		} else {
			AdManager.getHomeBannerAd().bindToLayout((RelativeLayout) findViewById(R.id.gf),
					new MainAdListener(this));
			AdManager.getHomeBannerAd().resumeAll();
		}
		mStoped = false;
		new BackgroundInitThread().run();

	}

	@Override
	public void onPause() {		
		// Banner ads are paused before the activity pauses, balancing resumeAll in onResume.
		AdManager.getHomeBannerAd().pauseAll();
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances registerReceiver in onCreate; the save then stores the open count incremented
		// there.
		unregisterReceiver(mReceiver);
		saveSettings();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.setUseHttps(true);
		// Opens an analytics session that onStop ends, so sessions follow the visible lifetime.
		FlurryAgent.onStartSession(this, AppConfig.appKey);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		mStoped = true;
	}

	void startAboutActivity(View view) {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}

	public void onBottomBarClick(View v) {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Request code of the help activity.
	 */
	private int HelpRequest = 9888;

	private void startHelpActivity(boolean first, View view) {
		FlurryAgent.logEvent("ClickHelp");

		Intent intent = new Intent(getApplicationContext(), HelpActivity.class);
		intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		// Add extra to tell the Help screen, work as the first created case.
		if (first) {
			intent.putExtra("1stCreate", first);
		}

		// Scales up from the clicked view's bounds when a view is given and
		// AppUtils.hasScaleUpAnimation() holds; otherwise it starts without options.
		if (view != null && AppUtils.hasScaleUpAnimation()) {
			// The animation grows from the clicked view's own bounds, origin 0,0 and its full
			// size.
			ActivityOptions opts = ActivityOptions.makeScaleUpAnimation(view, 0,
					0, view.getWidth(), view.getHeight());
			startActivityForResult(intent, HelpRequest, opts.toBundle());
		} else {
			startActivityForResult(intent, HelpRequest);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The theme is applied before setContentView so the inflated layout uses it.
		setTheme(R.style.d8);
		float width = InstaFrameApp.getScreenWidth();
		float height = InstaFrameApp.getScreenHeight();

		float fRatio = height / width;

		// Screens taller than 1.77 height/width, such as 1920 x 1080 at about 1.78, get 12 frames
		// per page; VSPACE drops to (SPACE << 1) / 3 when online, e.g. 66 / 3 = 22, and equals
		// SPACE when offline.
		if (fRatio > 1.77F) {
			if (!com.LorreLio.instaframe.utils.SystemUtils
					.isNetworkAvailable()) {
				VSPACE = SPACE;
				PAGE_SIZE = 12;
				PAGE_CLOUMN = 3;
			} else {
				VSPACE = (SPACE << 1) / 3;
				PAGE_SIZE = 12;
				PAGE_CLOUMN = 3;
			}
		}
		// get all the user settings.
		loadSettings();

		// Register the power connection observer.
		if (mReceiver == null) {
			// Registered only while mReceiver is null, so once per instance, and undone in
			// onDestroy.
			mReceiver = new ScreenBroadcastReceiver();
			IntentFilter filter = new IntentFilter();

			filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
			filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");

			registerReceiver(mReceiver, filter);
		}
		mLayoutRoot = (RelativeLayout) findViewById(R.id.gz);
		// Counted after loadSettings so the stored total grows by one per creation; onDestroy
		// saves it.
		mAppOpenCount += 1;
		// init service objects.
		if (IPClient.getInstance().get() != null) {
			try {
				// The remote call runs only when the client holds a service interface; a
				// RemoteException is logged and startup continues.
				IPClient.getInstance().get().makeboderasync(0, 0);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		mEventHandler = MainThreadHandler.getInstance();
		setContentView(R.layout.an);

		getIntent();
		mLayoutRecommend = (LinearLayout) findViewById(R.id.go);
		mLayoutRecommend.setVisibility(View.GONE);

		mImgRecommend1 = (ExtendImage) findViewById(R.id.gp);
		mImgRecommend2 = (ExtendImage) findViewById(R.id.gq);
		mImgRecommend3 = (ExtendImage) findViewById(R.id.gr);

		mImgRecommend1.setOnClickListener(onIntentClickListener);
		mImgRecommend2.setOnClickListener(onIntentClickListener);
		mImgRecommend3.setOnClickListener(onIntentClickListener);

		if (!com.LorreLio.instaframe.utils.SystemUtils
				.isNetworkAvailable() || mAppOpenCount < 0) {
			// The banner container is hidden when offline.
			findViewById(R.id.gf).setVisibility(View.GONE);
		}

		SegmentedRadioGroup ratioView = (SegmentedRadioGroup) findViewById(R.id.gg);
		ratioView
				.setOnCheckedChangeListener(new RatioCheckedListener(
						this));
		// Used as the starting page index of the pager, not as a resource id.
		int tabToShow = 0;

		// show default tab
		initViewPager(tabToShow);

		// Fetch the remote config.
		mQueue = AppUtils.getRequestQueue(this);
		String getCfg = "http://config.example/lipix/getConfig";
		// With only a URL and two listeners Volley issues a GET; MainResponseListener receives the
		// JSON and MainErrorListener any failure.
		com.android.volley.toolbox.JsonObjectRequest jsObjRequest = new com.android.volley.toolbox.JsonObjectRequest(
				getCfg, new MainResponseListener(this),
				new MainErrorListener());

		mQueue.add(jsObjRequest);

		try {
			// The token is only logged as received or none; any exception is caught so onCreate
			// still finishes.
			String refreshedToken = FirebaseInstanceId.getInstance()
					.getToken();
			Log.d(getClass().getName(), "Refreshed token: "
					+ (refreshedToken != null ? "received" : "none"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One GridView per page, handed by reference to the page adapter.
	 */
	List contentGridViews = new ArrayList();

	/**
	 * Rebuilds the frame pager from scratch: both lists are cleared first so repeated calls do not
	 * stack pages, and resId is the page to show.
	 */
	final void initViewPager(int resId) {

		SegmentedRadioGroup RatioView = (SegmentedRadioGroup) findViewById(R.id.gg);
		LinearLayout.LayoutParams RatioViewlp = (LinearLayout.LayoutParams) RatioView
				.getLayoutParams();
		RatioViewlp.width = GRIDVIEW_WIDTH;
		RatioView.setLayoutParams(RatioViewlp);

		framePattenPager = (ViewPager) findViewById(R.id.gm);
		framePattenPager.setPageMargin(SPACE);

		contentGridViews.clear();
		contentGridViewsAdapters.clear();
		int loop = 0;

		// 61 frames in total
		if (61 % PAGE_SIZE > 0) {
			// Ceiling division over 61 frames: 9 per page gives 6 full pages plus 7 left over, so
			// 7 pages; 12 per page gives 5 plus 1, so 6 pages.
			loop = 61 / PAGE_SIZE + 1;
		} else {
			loop = 61 / PAGE_SIZE;
		}

		for (int currentPage = 0; currentPage < loop; currentPage++) {
			// Set up the ViewPage.
			View withBorder = getLayoutInflater().inflate(R.layout.b_,
					null);
			GridView contentGridView = (GridView) withBorder.findViewById(R.id.gs);
			// Each adapter gets its start index and count; with 9 per page the last page starts at
			// 54 and holds min(9, 7) = 7 frames.
			FrameGridAdapter contentAdapter = new FrameGridAdapter(
					this, currentPage * PAGE_SIZE, Math.min(PAGE_SIZE,
							61 - currentPage * PAGE_SIZE));
			contentGridViewsAdapters.add(contentAdapter);
			contentGridView.setAdapter(contentAdapter);

			contentGridView.setHorizontalScrollBarEnabled(false);
			contentGridView.setNumColumns(PAGE_CLOUMN); // 3 per line
			contentGridView.setVerticalSpacing(VSPACE);
			contentGridView.setHorizontalSpacing(SPACE);
			contentGridView.setDrawingCacheEnabled(false);
			contentGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			// All pages share one item click listener.
			contentGridView.setOnItemClickListener(mItemClickListener);
			if (currentPage == 0) {
				contentGridView.setSelection(0);
			}
			contentGridViews.add(contentGridView);
		}

		// The PagerAdapter populates the pager with the grid views.
		framePattenPagerAdapter = new MainActivity$PageAdapter(this, contentGridViews);

		framePattenPager.setAdapter(framePattenPagerAdapter);

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) framePattenPager
				.getLayoutParams();

		// Sizes the pager to hold exactly the rows of one page, treating each cell as square: at
		// 1080 px wide, (918 - 2 * 33) / 3 = 284, and 3 rows give 3 * 284 + 49 * 2 = 950.
		int column_with = (GRIDVIEW_WIDTH - (PAGE_CLOUMN - 1) * SPACE)
				/ PAGE_CLOUMN;
		int row = PAGE_SIZE / PAGE_CLOUMN;
		int maxHeight = row * column_with + VSPACE * (row - 1);

		lp.width = GRIDVIEW_WIDTH;
		lp.height = maxHeight;
		framePattenPager.setLayoutParams(lp);

		framePattenIndicator = (PageIndicator) findViewById(R.id.gn);
		// The indicator is bound at page 0, then the pager moves to the requested page.
		framePattenIndicator.setViewPager(framePattenPager, 0);
		framePattenPager.setCurrentItem(resId);
	}

	/**
	 * Hidden and released by the next onResume.
	 */
	View mLoadingView = null;

	/**
	 * Handles clicks on the frame grid items.
	 */
	@SuppressLint("NewApi")
	private AdapterView.OnItemClickListener mItemClickListener = new MainGridItemClickListener(this);

	LinearLayout mLayoutRecommend;
	ExtendImage mImgRecommend1;
	ExtendImage mImgRecommend2;
	ExtendImage mImgRecommend3;

	SafeClickListener onIntentClickListener = new RecommendClickListener(
			this);

	/**
	 * Per-page FrameGridAdapters, in the same order as contentGridViews.
	 */
	List contentGridViewsAdapters = new ArrayList();

	com.google.android.gms.ads.AdView adView;

	private PingStartMultiple mPingStartManager;

}
