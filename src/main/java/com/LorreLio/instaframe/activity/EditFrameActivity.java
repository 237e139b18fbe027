/*
 * Runs the collage editor screen. On create it takes a layout index and ratio from the launching
 * intent, or restores them from a saved project store, and sizes the frame container, border image
 * and background to the screen width and that ratio. It then builds the cells and loads images
 * that were picked or saved. Taps on the bottom tabs and spinners reuse one horizontal grid
 * (R.id.g7) for borders, color swatches, stickers or filters. Images come back from other
 * activities through onActivityResult, and text comes from TextActivity. Saving snapshots the
 * frame layout into a bitmap and hands it to a save activity, while saveEditor writes the project
 * as "Basic", "ImagesN" and "StickersN" JSON entries that loadeditor reads back. Static fields
 * such as mCurRatio and mCurBoderItem are shared across instances, and user preferences are stored
 * again in onDestroy.
 */
package com.LorreLio.instaframe.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.AssetStickerAdapter;
import com.LorreLio.instaframe.activity.adapter.AssetThumbnailAdapter;
import com.LorreLio.instaframe.activity.adapter.ColorSwatchAdapter;
import com.LorreLio.instaframe.activity.adapter.FilterListAdapter;
import com.LorreLio.instaframe.activity.adapter.ImageTypeAdapter;
import com.LorreLio.instaframe.activity.adapter.PatternIconAdapter;
import com.LorreLio.instaframe.activity.adapter.RatioIconAdapter;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.image.BitmapUtils;
import com.LorreLio.instaframe.collage.BorderPresets;
import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.filters.ColorFilterUtils;
import com.LorreLio.instaframe.ipc.IPClient;
import com.LorreLio.instaframe.f.SettingsStore;
import com.LorreLio.instaframe.utils.AdFreeManager;
import com.LorreLio.instaframe.utils.AppUtils;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.LorreLio.instaframe.utils.JsonSettings;
import com.LorreLio.instaframe.utils.MainThreadHandler;
import com.LorreLio.instaframe.utils.NoActionBarActivity;
import com.LorreLio.instaframe.utils.SystemUtils;
import com.LorreLio.instaframe.widget.AdapterPopupWindow;
import com.LorreLio.instaframe.widget.ActionSheet;
import com.LorreLio.instaframe.widget.EditRadioGroup;
import com.LorreLio.instaframe.widget.FrameGroupContextView;
import com.LorreLio.instaframe.widget.GestureFrameView;
import com.LorreLio.instaframe.widget.ItemSelectListener;
import com.LorreLio.instaframe.widget.ItemTouchListener;
import com.LorreLio.instaframe.widget.SelectedView;
import com.LorreLio.instaframe.widget.ShareIntentCallback;
import com.LorreLio.instaframe.widget.ShareView;
import com.LorreLio.instaframe.widget.StickersView;
import com.caldemex.component.cache.CacheProvider;
import com.caldemex.component.media.ImageInfo;
import com.caldemex.component.widget.AsyncImageView;
import com.jalnevex.dialog.ShareDialogHelper;
import com.flurry.android.FlurryAgent;
import com.dorlelor.adsdk.innermodel.Ad;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Editor activity whose fields hold the current collage state: the layout index, ratio, chosen
 * border and color, picked images keyed by cell, and the flags that gate saving, dialogs and
 * launching other screens. Several listener objects receive this instance and call back into its
 * package-private methods.
 */
@SuppressLint("NewApi")
public class EditFrameActivity
  extends NoActionBarActivity
{
  /**
   * Ratio code shared by every instance and used when sizing frames and borders. 0 keeps the frame
   * square, 1 makes width two-thirds of height, 2 makes height two-thirds of width, 3 makes height
   * three-quarters of width and 4 halves the height.
   */
  public static int mCurRatio = 0;
  private static final String TAG = "EditFrameActivity";
  /**
   * Delay in milliseconds before doSaveWork runs its posted save step.
   */
  private static final int RUNNABLE_DELAY = 250;
  /**
   * Evaluated once when the class is loaded, so it keeps the screen width seen at that moment.
   */
  private static final int EXCHANGE_IMG_WIDTH = InstaFrameApp.getScreenWidth() / 5;  
  /**
   * Column width for the horizontal grids. A grid's total width is ITEM_WIDTH * n + ITEM_SPACING *
   * (n - 1).
   */
  static final int ITEM_WIDTH = AppConfig.scaledHeight80;  
  static final int ITEM_SPACING = AppConfig.scaledWidth8;
  /**
   * These selections are static, so they carry over between editor instances. mCurEmojiItem and
   * mCurBoderItem are also written out by saveSettings.
   */
  static int mCurEmojiItem = 0;  
  static int mCurBoderItem = 0;  
  static int mCurFilterItem = 0;
  /**
   * Request code handed to NewSaveActivity on the ad-free save path.
   */
  private static int REQUEST_CODE_SAVE = 1000;
  
  int munSavedOp = 1;
  
  /**
   * Maps a cell index (Integer) to the ImageInfo of the picture in that cell. saveEditor uses each
   * key as a child index of frame_context, and uses the map size as "ImagesCount".
   */
  Map mImageInfos = new HashMap();
 
  /**
   * Posted in onCreate only on the first creation, and removed in onDestroy so it cannot run after
   * the activity is gone.
   */
  Runnable mStartHelpRunnable = null;
  /**
   * Guards against starting the browser or text screen twice from repeated taps. It is set before
   * launching and cleared in onResume.
   */
  boolean mStartOtherActivity;
  
  /**
   * Index of the focused cell. When the picker returns with no data, mCurImageItem falls back to
   * mLastImageItem.
   */
  int mCurImageItem = 0;
  int mLastImageItem = 0;
  /**
   * Placeholder shown over the focused cell while an image loads. initloadingView inflates it
   * lazily and uninitLoadingView removes it.
   */
  View mLoadingView = null;
  @SuppressLint("NewApi")
private ItemTouchListener mOnImageItemClickListener = new PhotoExchangeListener(this);

  /**
   * Container holding the cells, the selection overlay and the stickers. It is set in onCreate and
   * nulled in onDestroy, so anything run after destroy must not touch it.
   */
  FrameGroupContextView frame_context;

  /**
   * Replaced in onCreate by an EditFrameHandler. startSaveAnimation sends it message 0 once a save
   * is confirmed.
   */
  private Handler mSaveDoneHandler = new Handler();

  /**
   * Set to false when the fallback layout without the ad container is loaded. checkAdsViewShown
   * only acts while it is true.
   */
  private boolean mfHasAdsXml = true;
  /**
   * Set by saveframe so a second save tap is ignored until startSaveAnimation clears it.
   */
  boolean mMakingImg = false;
  /**
   * Read by onBackClick, onBackPressed and checkShownInterstitialAd to decide between rating
   * prompts, ads and a plain finish.
   */
  boolean mSavePic = false;

  /**
   * Set only when a restored project store contains a "Basic" entry.
   */
  String mStrEditorFileName = null;

  AdapterPopupWindow  mPopMenu;
  ImageView mNav;

  private FragmentManager mFragmentManager;
  private RelativeLayout mLayoutEditRoot;
  
  boolean isParentClick = false;
  
  ShareIntentCallback monShareViewClick = new ShareIntentListener(this);
  
  private boolean mNeedShowRate = true;
  
  ShareView mShareView;
  private View mSaveContainer;
  /**
   * Output path, first "shared.png". In onCreate it becomes the share view's save path, and after
   * each confirmed save it moves to a new path. saveEditor also uses it as the project store name.
   */
  String mStrFileName = "shared.png";
  /**
   * Set once a rating or share dialog has been shown, so the next back tap simply finishes.
   */
  boolean mflaunchedDlg;

  /**
   * Set when checkAdsViewShown switches the window to fullscreen. showActionSheet passes it on.
   */
  boolean mfullscreen = false;

  boolean isFilterShown;
  boolean isShowing;
  private LinearLayout llmenu;
  private LinearLayout llsave;
  String mUid = "YOUR_AD_UNIT_ID";
  ItemSelectListener mRadioGroupExl = new DefaultItemSelectListener();
  com.google.android.gms.ads.AdView mAdView = null;
  private AdapterView.OnItemClickListener mBorderItemClickListener = new BorderItemClickListener(this);
  /**
   * Background swatch index, -1 while none is chosen. loadeditor applies it only when it is within
   * 0..ColorSwatchAdapter.getColorCount() - 1.
   */
  int mColorIndex = -1;
  private AdapterView.OnItemClickListener mColorItemClickListener = new BackgroundItemClickListener(this);
  /**
   * Part of the condition in onBackPressed that can bring up the rating dialog.
   */
  boolean mfSetEffect = false;
  AdapterView.OnItemClickListener mFilterItemClickListener = new FilterItemClickListener(this);
  private AdapterView.OnItemClickListener mEmojiItemClickListener = new StickerItemClickListener(this);

 /**
  * Both flags start false, so the first back press goes through the full dialog logic and the
  * first launch request is accepted.
  */
 public EditFrameActivity() {
	  mflaunchedDlg = false;
	  mStartOtherActivity = false;
  }

  /**
   * Shows the spinner container R.id.g4. hideSpinner below hides it with GONE, so it takes no
   * layout space.
   */
  final void showSpinner()
  {
    ((RelativeLayout)findViewById(R.id.g4)).setVisibility(View.VISIBLE);
  }
  
  final void hideSpinner()
  {
  ((RelativeLayout)findViewById(R.id.g4)).setVisibility(View.GONE);
  }
  
  /**
   * Decodes the drawable resource paramInt1 in RGB_565 and scales it to a square with side
   * (iconSize * 3/4) / 2. For an iconSize of 96 that is 72 / 2 = 36 pixels.
   */
  public Bitmap getSpinnerBitmap(int paramInt1, int paramInt2)
  {
    int i =  ( PatternIconAdapter.iconSize * 3/4)/2;
    
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), paramInt1, localOptions);
    return BitmapUtils.scaleBitmap( localBitmap, i, i);
  }

  
  /**
   * Sets up the border menu with two entries, "frames" and "color". The popup is sized to the
   * whole screen, and tapping the nav icon opens it through PopMenuClickListener. The icon starts
   * as entry 0.
   */
  final void initFramesSpinner()
  {
    List localList = new ArrayList();
    localList.add("frames");
    localList.add("color");
    PatternIconAdapter localPatternIconAdapter = new PatternIconAdapter( this, localList);
    
    mPopMenu = new AdapterPopupWindow( this, CommonUtil.getScreenWidth( this), CommonUtil.getScreenHeight( this), 
      new FrameSpinnerItemClickListener(this) );
    
    mNav.setOnClickListener(new PopMenuClickListener(this, localPatternIconAdapter ) );
    mNav.setImageBitmap(getSpinnerBitmap(PatternIconAdapter.getIconResource(0), 0));
  }
  
  /**
   * Sets the seek bar range and position for the size mode in mSizeSpinnerIndex. Indexes other
   * than 0, 1 and 2 leave the bar unchanged.
   */
  void setSizeSeekBar()
  {
    SeekBar localSeekBar = (SeekBar)findViewById(R.id.g9);
    // The listener is detached first so that setMax and setProgress do not report changes and
    // write the values straight back. It is attached again at the end.
    localSeekBar.setOnSeekBarChangeListener(null);
    if (mSizeSpinnerIndex == 2)
    {
      // Mode 2 shows getOpacity() offset by 50 on a 0..50 bar. A stored value of 80 appears as
      // progress 30.
      localSeekBar.setMax(50);
      localSeekBar.setProgress(frame_context.getOpacity() - 50);

    }
    else if (mSizeSpinnerIndex == 0)
    {
      // Mode 0 shows the frame spacing on a bar that reaches a quarter of the screen width. On a
      // 1080-pixel screen that is 270.
      localSeekBar.setMax(InstaFrameApp.getScreenWidth() / 4);
      localSeekBar.setProgress(frame_context.getFrameSpacing());
     
    }
    else if (mSizeSpinnerIndex == 1)
    {
      // Mode 1 shows the gap fraction scaled by 10000 on a 0..400 bar. A gap of 0.02 appears as
      // 200.
      localSeekBar.setMax(400);
      localSeekBar.setProgress((int) (CollageLayouts.gap * 10000));
    }
    localSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this ));
  }
  
  /**
   * Size mode index: 0 radius, 1 gap, 2 size. It is kept across sessions as "SizeSp".
   */
  int mSizeSpinnerIndex = 0;
  /**
   * Builds the size menu and always resets to mode 0. The "Size" entry exists only when
   * AppUtils.hasViewScaling() is true, so mode 2 can only be reached then.
   */
  final void initSizeSpinner()
  {
    showSpinner();
    List localList = new ArrayList();
    localList.add("Radius");
    localList.add("Gap");
    if (AppUtils.hasViewScaling() )
      localList.add("Size");
    ImageTypeAdapter localImageTypeAdapter = new ImageTypeAdapter(this, localList);
    this.mPopMenu = new AdapterPopupWindow( this, CommonUtil.getScreenWidth(this), CommonUtil.getScreenHeight(this), 
      new SizeSpinnerItemClickListener(this) );
    this.mNav.setOnClickListener( new SizeItemClickListener(this, localImageTypeAdapter ) );
    this.mNav.setImageBitmap(getSpinnerBitmap(ImageTypeAdapter.getDrawableRes(0), 0));
    this.mSizeSpinnerIndex = 0;
    setSizeSeekBar();
  }

  
  /**
   * Builds the sticker category menu with eight entries. The nav icon follows mSpinnerIndex, which
   * is restored from settings, so the last chosen category shows up.
   */
  final void initStickersSpinner()
  {
    StringBuilder localStringBuilder = new StringBuilder();  
    localStringBuilder.append(InstaFrameApp.getInstance().getApplicationInfo().dataDir).append(File.separatorChar);
    List localList = new ArrayList();
    localList.add("jazz");
    localList.add("tattoo");
 
    localList.add("emoji1");
    localList.add("love1");
    localList.add("birthday1");
    localList.add("mask1");
    localList.add("WorldCup1");
    localList.add("mas1");
    RatioIconAdapter localRatioIconAdapter = new RatioIconAdapter(this, localList);
    mPopMenu = new AdapterPopupWindow( this, CommonUtil.getScreenWidth(this), CommonUtil.getScreenHeight(this), 
      new EmojiSpinnerItemClickListener(this));
    mNav.setOnClickListener( new EmojiItemClickListener(this, localRatioIconAdapter));
    mNav.setImageBitmap(getSpinnerBitmap(RatioIconAdapter.getIconResource(mSpinnerIndex), 0));
  }
   
  /**
   * Opens an analytics session over HTTPS with the app key. onStop ends it, so each visible period
   * forms one session.
   */
  @Override
  protected void onStart()
  {
    super.onStart();
    FlurryAgent.setUseHttps(true);
    FlurryAgent.onStartSession(this, AppConfig.appKey);
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    FlurryAgent.onEndSession(this);
  }
  
  /**
   * Handles the on-screen back button. The checks run in this order: close the open menu; finish
   * if a dialog was already shown, if there have been at most 8 creations, or if nothing was
   * saved; otherwise try the rating dialog, then the share dialog, and as a last resort request an
   * interstitial and finish.
   */
  @Override
  public void onBackClick(View paramView)
  {  
    if (isMenuShown() ){
      onMenuDismiss(null);
    }else if (mflaunchedDlg){
      finish();
    }else  if ( mCreateCount <= 8 ){
    	finish();     	
    }else if (!mSavePic){
    	finish();
    }else  if ( SystemUtils.isNetworkAvailable() && ShareDialogHelper.shouldShowDialog( this ) && mNeedShowRate ){
      try{
        ShareDialogHelper.showRateDialog(this); 
      }catch(Exception e){
        ShareDialogHelper.suppressDialog( getApplicationContext() ); 
        finish();
        return; 
      }
      mNeedShowRate = false;  
      mflaunchedDlg = true;
    }else if ( showShareDlg() ){

    }else {
      checkShownInterstitialAd();
      finish();
    }
  }
  
  private boolean mShowShare = true;
  /**
   * Shows the share dialog only while the rating dialog would not show (shouldShowDialog is
   * false), the share flag is still set and the helper allows it. It returns true only when the
   * dialog opened, so the caller leaves the activity open.
   */
  boolean showShareDlg(){
    
      if( SystemUtils.isNetworkAvailable() && !ShareDialogHelper.shouldShowDialog( this ) && mShowShare && ShareDialogHelper.canShow(this) ){
        try{
          String str = getResources().getString( R.string.bw );
          // Falls back to built-in text when the resource lookup returns null.
          if (str == null){
            str = "the easiest way to make fantastic photo collages.";
          }
          ShareDialogHelper.setShareText( "Lipix -" + str + "\nhttp://app.example"  );
          ShareDialogHelper.show( this ); 
        }catch(Exception e){
          // On failure the helper is told about the error and false is returned, so onBackClick
          // goes on to finish.
          ShareDialogHelper.onError( getApplicationContext() );
          return false; 
        }
        mShowShare = false;  
        mflaunchedDlg = true;
        return true;        
      }else{
        return false;
      }
  };
  
  /**
   * Rebuilds a saved project from its store map. The first pass must find "Basic" before the
   * second pass, because it supplies the image and sticker counts that bound the key loops.
   * Returns at once for a null or empty map.
   */
  synchronized void loadeditor( Map pMap, int width, int height ){
      if (pMap != null && pMap.size() != 0 ){
          int count = 0;
          int efcount = 0;
          Set localSet1 = pMap.keySet();
          Iterator localIterator1 = localSet1.iterator();

          while (localIterator1.hasNext()){
              String key =  localIterator1.next().toString();
              if (!key.equals("Basic"))
                continue;
              JsonSettings js = new JsonSettings( (String)pMap.get( key ) );              
              efcount = js.getInt( "StickersCount");
              count =  js.getInt( "ImagesCount");               
              if( js.has("Offset") ){
                  // "Offset" holds the gap scaled by 10000, so 200 becomes 0.02. A project without
                  // it gets the 0.02 default.
                  int kn = js.getInt( "Offset");
                  CollageLayouts.gap = kn;
                  CollageLayouts.gap = CollageLayouts.gap / 10000;
              }else{
                CollageLayouts.gap = 0.02f;
              }
              // Radius and scale are applied only when their keys are present; otherwise the
              // values already in frame_context stay.
              if( ! (js.has("ImageRadius")) );
              else{
                int kn = js.getInt( "ImageRadius" ); 
                frame_context.setFrameSpacing( kn, false );
              }
              if( ! (js.has("ImageScale")) );
              else{
                 int kn = js.getInt( "ImageScale" ); 
                 frame_context.setOpacity( kn, false );
              }              
          };  

          // Second pass: each key is compared with "Images0".."Images{count-1}" and
          // "Stickers0".."Stickers{efcount-1}". A key matches at most one name in each loop.
          localIterator1 = localSet1.iterator();
          while ( localIterator1.hasNext() ){
              String str = localIterator1.next().toString();
              for( int i = 0; i < count; ++ i ){
                  if (!str.equals("Images" + i ))
                    continue;
                  JsonSettings js = new JsonSettings( (String)pMap.get( str ) );               
                  String key =  js.getString("Path");
                  // An image is skipped when its path is missing, its file no longer exists, or
                  // ImageInfo rejects it. The cell then stays empty.
                  if ( key == null ){
                      continue;
                  }
                  if ( !AppUtils.fileExists(key) ){
                      continue;
                  }
                  ImageInfo ii = null;
                  try {                      
                      ii = new ImageInfo( key );            
                  } catch (ImageInfo.InvalidImageException e) {
                      e.printStackTrace();
                      continue;
                  } 
                  ii.effect = js.getInt("Effect");
                  // The map key is the saved cell "Index", not the entry's position, so images
                  // return to the cells they were in.
                  mImageInfos.put( js.getInt( "Index" ), ii );                 
                  loadImageItem( js.getInt( "Index" ), ii, js.getInt( "width" ), js.getInt( "height" ), js );
                  updatemenu();
              }
              for( int i = 0; i < efcount; ++ i ){
                  if (!str.equals("Stickers" + i ))
                    continue; 
                  JsonSettings js = new JsonSettings( (String)pMap.get( str ) );               
                  int type =  js.getInt("Type");
                  // Type 0 is an image sticker; every other type is restored as text.
                  if (type == 0){
                      addEmojiFromDb( js );
                  }else{
                      addTextFromDb( js );
                  }  
                  updatemenu(); 
              }
          } 

          // mColorIndex comes from the "Basic" entry read in onCreate. Only an in-range index
          // changes both the background and the frame color.
          if (mColorIndex >= 0 && mColorIndex < ColorSwatchAdapter.getColorCount() ){
            updatecontext_bakground(ColorSwatchAdapter.getColor(mColorIndex));
            frame_context.setFrameColor(ColorSwatchAdapter.getColor(mColorIndex) ); 
          }
      }
  }
  
  /**
   * Fills cell index from a saved entry. It decodes a thumbnail at the saved cell size, focuses
   * the cell, restores the image transform, radius and scale, and moves the selection overlay onto
   * it.
   */
  void loadImageItem( int index, ImageInfo ii, int pw, int ph, JsonSettings js )
  {
       
    Bitmap localBitmap = null;
    try{
      // A non-positive saved size falls back to 100 pixels for decoding.
      int w = ( pw <= 0 ) ? 100 : pw;
      int h = ( ph <= 0 ) ? 100 : ph; 
      localBitmap = getImageThumbnail(ii.path, w, h );
      if (localBitmap == null) 
        return; 
    }catch(OutOfMemoryError e){
      return;
    } 
    GestureFrameView gf = frame_context.getGestureViewAt( index );
    frame_context.getGestureViewAt( index ).setImageBitmap( localBitmap );      
    frame_context.getGestureViewAt( index ).setHintVisible( false );
    // Refreshes the filter previews from this bitmap, but only while the filter group is active.
    updateEffectGridViewEx(localBitmap);
    frame_context.setFocusedView( gf );
    mCurImageItem = index;
    frame_context.setFocusedView( gf );
    // Transform values were saved multiplied by 1000. Scale 1500 becomes 1.5f. The offsets are
    // cast to int before dividing, so 12345 becomes 12.
    float x = js.getInt(  "ImageX" );
    float s = js.getInt(  "Scale" );
    float y = js.getInt(  "ImageY" );
    gf.setTransform( s / 1000f, (int)x / 1000, (int)y / 1000 );
    // A per-image radius also sets the container's frame spacing, so the last restored image
    // decides the shared value.
    if (js.has("Radius")){
        int radius = js.getInt( "Radius" );
        gf.setRadius( radius, false );
        frame_context.setFrameSpacing( radius, false );
    }
    // XYScale is restored only on devices where view scaling is available, matching the "Size"
    // mode offered in initSizeSpinner.
    if( AppUtils.hasViewScaling() )
    {
        if ( js.has("XYScale") ){
            int XYScale = js.getInt( "XYScale" );
            gf.setXYScale( XYScale, false );
            frame_context.setOpacity( XYScale, false );
        }          
    }
    updateSelectedView( mCurImageItem);
  }
  
  
  /**
   * Recreates a text sticker from a saved entry. The saved width, height, margins and angle are
   * applied in that order.
   */
  void addTextFromDb( JsonSettings js ){
      int width = js.getInt( "width" );
      int height = js.getInt( "height" );
      String text = js.getString( "Text" );
      int FontColor = js.getInt( "FontColor" );
      String strfont = js.getString( "Font" );
      int line = js.getInt( "Line"  );
      // A saved line count of 0 is treated as one line.
      if ( line == 0 ) 
        line = 1;        
      StickersView stickers = new StickersView( getApplicationContext() );
      stickers.setListener( new FrameStickersListener( this ) );
      
      FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
      fparams.width = width;
      fparams.height = height;
      fparams.gravity = Gravity.LEFT | Gravity.TOP;
      stickers.showText(text, strfont, FontColor, line);      
      frame_context.addSticker( stickers, fparams );
      // Margins are filled in after addSticker and then applied again through setLayoutParams.
      fparams.leftMargin = js.getInt("leftMargin"); 
      fparams.topMargin = js.getInt("topMargin");
      stickers.setLayoutParams(fparams);
      int children =  frame_context.getUnfrozenStickerCount();
      if ( children == 1 ){
        updatemenu();
      }
      // The angle was stored multiplied by 1000, so 45000 gives 45.0.
      float angle =( js.getInt("Degree") / 1000f );
      stickers.setAngle( angle );      
  }

  /**
   * Opening and closing the asset is the existence test. Any exception, including a missing file,
   * yields false.
   */
  private boolean isAsset( String path ){
    try{
      getAssets().open( path ).close();
      return true;
    }catch( Exception e ){
      return false;
    }
  }

  /**
   * Recreates an image sticker from a saved entry. An entry whose path is neither a file nor an
   * asset is dropped without a view being added.
   */
  void addEmojiFromDb( JsonSettings js ){
    int width = js.getInt( "width" );
    int height = js.getInt( "height" );
    String sticker = js.getString( "Path" );
    StickersView stickers = new StickersView( getApplicationContext() );
    stickers.setListener(new StickersUpdateListener(this) );
    // Image stickers are saved under their asset path (AssetStickerAdapter.getAssetPath), so the assets count too.
    boolean fHawFile = AppUtils.fileExists( sticker ) || isAsset( sticker );
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
    if( fHawFile )
    {
      localLayoutParams.width = width;
      localLayoutParams.height = height;
      stickers.showImage( sticker);
      // Unlike text stickers, the angle here is set before the sticker is added.
      float angle =( js.getInt("Degree") / 1000f );
      stickers.setAngle( angle ); 
      frame_context.addSticker( stickers, localLayoutParams );
      localLayoutParams.leftMargin = js.getInt("leftMargin"); 
      localLayoutParams.topMargin = js.getInt("topMargin");
      stickers.setLayoutParams(localLayoutParams);
      if ( frame_context.getUnfrozenStickerCount() == 1 ){
        updatemenu();
      }
    }  
  }

  /**
   * Builds the editor. The layout and views come first, then intent extras and stored settings,
   * then frame sizing and cell construction, and finally one of three ways to start: picked
   * images, a saved project or a blank collage.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
      
    super.onCreate( savedInstanceState );
    setContentView(R.layout.aj);
    IPClient.getInstance();
    mFragmentManager = getSupportFragmentManager();
   
    mLayoutEditRoot = (RelativeLayout)findViewById(R.id.fv);
    
    mSaveContainer = findViewById(R.id.gb);  
    mSaveContainer.setVisibility(View.INVISIBLE);
    mSaveDoneHandler = new EditFrameHandler();   
    
    handler = new FilterGridHandler(this);
    mEventHandler = MainThreadHandler.getInstance();
    ShareView sharedView = (ShareView)findViewById(R.id.cz);
    // If the share view is missing, the fallback layout without ads is loaded. sharedView keeps
    // its null value, so the next check logs an event and finishes.
    if (sharedView == null) {
      setContentView(R.layout.ak);
      mfHasAdsXml = false;
    }
    
    if( sharedView == null )
    {
      FlurryAgent.logEvent("CrashinEditActivity");
      finish();
      return;
    }
    // Share prompting is allowed only when the helper permits it at creation.
    mShowShare = ShareDialogHelper.canShow(this);
    sharedView.setShareCallback( monShareViewClick );
    mStrFileName = sharedView.getSavePath();
    mShareView = sharedView;
    // The five bottom toggles share one click listener. The Adjust tab starts checked.
    mBtnFrame = (ToggleButton)findViewById( R.id.k4);
    mBtnAdjust = (ToggleButton)findViewById( R.id.k5);
    mBtnEffect = (ToggleButton)findViewById( R.id.k6);
    mBtnSticker = (ToggleButton)findViewById( R.id.k7);
    mBtnText = (ToggleButton)findViewById( R.id.k8);
    
    mBtnFrame.setOnClickListener(mBtnListener);
    mBtnAdjust.setOnClickListener(mBtnListener);
    mBtnEffect.setOnClickListener(mBtnListener);
    mBtnSticker.setOnClickListener(mBtnListener);
    mBtnText.setOnClickListener(mBtnListener); 
    mBtnFrame.setChecked(false);
    mBtnAdjust.setChecked(true);
    mBtnEffect.setChecked(false);
    mBtnSticker.setChecked(false);
    mBtnText.setChecked(false);
    
    // "Editor" names a saved project store. "index" and "ratio" pick the layout and ratio.
    // "AppOpenCount" defaults to 1.
    String str = getIntent().getStringExtra("Editor");
    mCurFrameIndex = getIntent().getIntExtra("index", 0);
    CollageLayouts.current = mCurFrameIndex;
    mCurRatio = getIntent().getIntExtra("ratio", 0);
    int appopens = getIntent().getIntExtra("AppOpenCount", 1);
    // Settings are loaded before checkAdsViewShown, because that method reads the restored
    // mCreateCount.
    loadSettings();

    
    checkAdsViewShown();

    frame_context = (FrameGroupContextView)findViewById(R.id.g2);

    Map mpt = null;
    // A new collage uses a gap of 0.008, while a restored project without "Offset" uses 0.02.
    if (str == null)
      CollageLayouts.gap = 0.008f;
    else{  
        // Only the "Basic" entry is read here, and its saved layout, border, ratio and color
        // replace the values from the intent. Images and stickers are restored later by
        // loadeditor.
        SettingsStore ss = new SettingsStore( getApplicationContext(), str, "Editor" );
        mpt = ss.loadAll();
        if ( mpt.size() > 0 ) {
            Set set = mpt.keySet();
            for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
               String key = iterator.next().toString();
                if(key.equals("Basic")){
                    mStrEditorFileName = str;
                    JsonSettings js = new JsonSettings( (String)mpt.get( key ) );
                    mCurFrameIndex = js.getInt( "mCurFrameIndex" );
                    CollageLayouts.current = mCurFrameIndex;
                    mCurBoderItem = js.getInt( "mCurBoderItem" );
                    mCurRatio = js.getInt( "mCurRatio" );
                    mColorIndex = js.getInt( "mColorIndex" );
                    if( js.has("ImageRadius") )
                    {
                       int kn = js.getInt( "ImageRadius" ); 
                       frame_context.setFrameSpacing( kn, false );
                    }
                    if( js.has("ImageScale") ){
                    
                      int kn = js.getInt( "ImageScale" ); 
                      frame_context.setOpacity( kn, false );
                    }
                    if( js.has("Offset") )
                    {
                      int kn = js.getInt( "Offset" );
                      CollageLayouts.gap = kn;
                      CollageLayouts.gap = CollageLayouts.gap / 10000;
                    }else
                      CollageLayouts.gap = 0.02f;
                }
            }
        }
    } 

    // The nav icon must be found before initFramesSpinner, which installs its click listener and
    // image.
    mNav = (ImageView) findViewById( R.id.g5 );
    initFramesSpinner();
    showSpinner();

    // Both sides start at the screen width and are then reduced by ratio. With a 1080-pixel width,
    // ratio 1 gives 720x1080, 2 gives 1080x720, 3 gives 1080x810, 4 gives 1080x540, and any other
    // value keeps 1080x1080.
    int contextW = InstaFrameApp.getScreenWidth();
    int contextH = InstaFrameApp.getScreenWidth();
    switch( mCurRatio ){
        case 1: contextW = ( contextH << 1 ) / 3; break;
        case 2: contextH = ( contextW << 1 ) / 3; break;
        case 3: contextH = ( contextW * 3 ) / 4; break;
        case 4: contextH = contextH / 2; break;
    } 
    mFrameW = contextW; 
    mFrameH = contextH;
    
    // The cell container, the border image (g3) and the background image (g1) get the same size,
    // so the border lines up with the cells.
    ViewGroup.MarginLayoutParams layouparams = (ViewGroup.MarginLayoutParams)frame_context.getLayoutParams();
    ViewGroup.MarginLayoutParams borderLayouparams = (ViewGroup.MarginLayoutParams)( ( AsyncImageView)findViewById( R.id.g3 ) ).getLayoutParams();
    borderLayouparams.height = contextH;
    borderLayouparams.width = contextW;  
    
    ViewGroup.MarginLayoutParams frLayouparams = (ViewGroup.MarginLayoutParams)( ( ImageView)findViewById( R.id.g1 ) ).getLayoutParams();
    frLayouparams.height = contextH;
    frLayouparams.width = contextW;
    
    layouparams.width = contextW;
    layouparams.height = contextH; 
    CollageLayouts.current = mCurFrameIndex;
    // Cells are built from the layout preset at the computed size before any image, border or
    // selection overlay is added.
    frame_context.buildFrames( CollageLayouts.createLayout( mCurFrameIndex ), layouparams.width, layouparams.height );
    frame_context.setFrameListener( mOnImageItemClickListener );

    // mLastBorder starts at -1, so this first call runs for any index of 0 or more. It also
    // sets SaveCounterListener as the touch listener, which counts unsaved edits.
    setBorderInfo( mCurBoderItem );
    // Marks the frames group as the active tab, so filter previews are not rebuilt until the
    // filter group becomes current.
    mCurGroupID = R.id.jz;
    // mSpinnerFrameIndex starts at 0, so the grid first shows border thumbnails.
    setBorderGridView( mSpinnerFrameIndex );  

    layoutAnimationImageViewLayout();
    EditFrameClickListener listener = new EditFrameClickListener(this);
    findViewById( R.id.cx ).setOnClickListener( listener );
    findViewById( R.id.cy ).setOnClickListener( listener );
    
    // Each of the two buttons gets its own highlight listener tied to that view.
    findViewById( R.id.cx ).setOnTouchListener( new PressHighlightTouchListener( findViewById( R.id.cx ) ) );
    findViewById( R.id.cy ).setOnTouchListener( new PressHighlightTouchListener( findViewById( R.id.cy ) ) );
    updatemenu();

    // Number of cells in the chosen layout.
    mItemCount = CollageLayouts.createLayout(mCurFrameIndex).items.size();
    
    // Picked images are loaded 300 ms later, once the views are laid out, and count as a new
    // creation. A saved project is restored at once without counting.
    ArrayList localArrayList = getIntent().getParcelableArrayListExtra("selectedImages");
    if ( localArrayList != null ){
      mEventHandler.postDelayed(new LoadSelectedImagesTask(this, getIntent() ), 300L);
      ++mCreateCount;
    }else if (str != null){
        loadeditor( mpt, contextW, contextH );
    }else{
      // Help opens 888 ms later only on the very first creation of the first app open. The
      // runnable is stored so onDestroy can cancel it.
      if (mCreateCount == 0 && appopens == 1) {
        mStartHelpRunnable = new ShowHelpRunnable(this);
        mEventHandler.postDelayed( mStartHelpRunnable, 888 );
      }
      ++mCreateCount;
    }
  }
  
  private Ad showAd = null; 

  private String PSSLOT_ID = "YOUR_SLOT_ID";
  private void loadAd() {
  }
  
  /**
   * Builds a dialog showing the ad's description and cover image, with exit, dismiss and install
   * handlers. Its size does not depend on orientation. On a 1080x1920 screen it is 972x1344 in
   * both portrait and landscape, because landscape swaps which screen side is used.
   */
  private void createAdDialog( Ad ad ) {
    dialog = new Dialog(this, R.style.ek);
    View layout= LayoutInflater.from(this).inflate(R.layout.bm, null);
    dialog.setContentView(layout);
    TextView tdes = ((TextView)layout.findViewById( R.id.jp ));
    tdes.setText(ad.getDescription());
    layout.findViewById( R.id.jn );
    TextView exi = (TextView) layout.findViewById(R.id.jq);
    exi.setOnClickListener(new DialogExitClickListener(this));
    ImageView indicatorIm = (ImageView)layout.findViewById(R.id.jo);
    indicatorIm.setOnTouchListener(new ShuffleInstallTouchListener());
    ImageView imageview = (ImageView)layout.findViewById(R.id.jm);
    ad.displayCoverImage(imageview);
    RelativeLayout rl = ((RelativeLayout)layout.findViewById(R.id.jk));
    rl.setOnClickListener(new DialogDismissClickListener(this));
    Window window = dialog.getWindow();
    WindowManager.LayoutParams wl = window.getAttributes();
    if ((getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE) ){
      // Dividing first truncates: 1080 / 10 * 9 gives 972.
      wl.width = (this.getScreenHeight(this) / 10 * 9);
    }else{
      wl.width = (this.getScreenWidth(this) / 10 * 9);
    }  
    if ((getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE) ){
      wl.height = (this.getScreenWidth(this) / 10 * 7);
    }else{
      wl.height = (this.getScreenHeight(this) / 10 * 7);
    }  
    window.setAttributes(wl);
  
  }
  
  
  /**
   * The context must be an Activity, otherwise the cast throws. The value is the default display
   * width in pixels; getScreenHeight below returns the height the same way.
   */
  public int getScreenWidth(Context pContext){
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity)pContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }
  
  public int getScreenHeight(Context pContext){
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity)pContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }

  /**
   * Shows the ad area only when the ad layout is present, at least one collage has been made and
   * the network is up. It also switches to fullscreen on screens wider than 9:16.
   */
  final void checkAdsViewShown()
  {
    if ((mfHasAdsXml) && (mCreateCount > 0) && SystemUtils.isNetworkAvailable() )
    {
 
      // width * 1280 / height > 720 compares the aspect with 9:16. For 1080x1920 the value is 720,
      // so the window stays as is. For 1080x1800 it is 768, so fullscreen is used.
      if (InstaFrameApp.getScreenWidth() * 1280 / InstaFrameApp.getScreenHeight()> 720)
      {
        // mfullscreen is passed on so the action sheet matches it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mfullscreen = true;

        LinearLayout ll = null;
        try{
          // On KitKat and later the top margin of R.id.fw is cleared. Any failure here is ignored,
          // leaving the layout as it was.
          if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
          {
            ll = (LinearLayout)findViewById(R.id.fw);
            ViewGroup.MarginLayoutParams layouparams = (ViewGroup.MarginLayoutParams)ll.getLayoutParams();
            layouparams.topMargin = 0;
            ll.setLayoutParams(layouparams);
          }       
        }catch( Exception e ){;}        
      }
      RelativeLayout r = (RelativeLayout)findViewById(R.id.fx);
      if ( r != null ){
        r.setVisibility(View.VISIBLE);
        
      }
    } 
  }
  
  
  /**
   * Only raises the window brightness and never lowers it. Any failure suppresses the share
   * helper's dialogs.
   */
  public void setBrightness(float brightness){
    try
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if(lp.screenBrightness < brightness)
        {
            lp.screenBrightness = brightness; 
            getWindow().setAttributes(lp);            
        }
    } catch (Exception localException) {
        ShareDialogHelper.suppressDialog( getApplicationContext() );
    }
  }
  
  /**
   * Renders the frame layout R.id.g0 into a new bitmap. The selection overlay, empty-cell hints
   * and sticker controls are hidden during the capture so they do not appear in the saved image,
   * and restored afterwards.
   */
  final Bitmap getFrameBitmapEx()
  {
    FrameLayout localFrameLayout = (FrameLayout)findViewById( R.id.g0 );
    getSelectedViewVisibility();
    showSelectedView( false );    
    // hide the empty-cell hints while the snapshot is taken
    Map pt = new HashMap();
    for( int i = 0; i < frame_context.getGestureViewCount(); ++ i ){
      if( frame_context.getGestureViewAt( i ).isHintVisible() ){
        pt.put( i, true );
        frame_context.getGestureViewAt( i ).setHintVisible( false );
      }
    }     

    StickersView sticker = frame_context.getSelectedSticker();
    boolean isControllerShown = false;
    if( sticker != null )
    {
        isControllerShown = sticker.isControlsVisible();
        sticker.setControlsVisible( false );
    }        
    
    // The old cache is destroyed first so that an earlier snapshot is not reused.
    localFrameLayout.destroyDrawingCache();
    localFrameLayout.setDrawingCacheEnabled( true );    
    localFrameLayout.buildDrawingCache( true );
    Bitmap localBitmap = localFrameLayout.getDrawingCache( true );
    
    
    // The drawing cache belongs to the view and is replaced on the next capture, so a separate
    // copy is returned.
    Bitmap bmp = Bitmap.createBitmap( localBitmap );
    // If sticker controls were showing, they are restored and the selection overlay stays hidden.
    // Otherwise the overlay is shown again.
    if (sticker != null && isControllerShown) {
      sticker.setControlsVisible( isControllerShown );
    }else{
      showSelectedView( true );
    }
    Set kvs = pt.keySet();
    for( Iterator it = kvs.iterator(); it.hasNext(); ){
        Integer key = (Integer)it.next();
        frame_context.getGestureViewAt( key ).setHintVisible( true );
    }
    return bmp;
  }
  
  /**
   * Counts the map entries that have both an ImageInfo and a path.
   */
  int getPickerImgCount(){
    int jk = 0;
    Set s = mImageInfos.keySet();
    for(Iterator it = s.iterator();
      it.hasNext();)
    { Integer key = (Integer)it.next();
      ImageInfo ii = (ImageInfo) mImageInfos.get(key);
      if( ii != null && ii.path != null ){
        ++ jk;
      } 
    }
    return jk;
  }

  /**
   * Returns a square thumbnail: the larger side is center-cropped. For 400x300 the crop starts at
   * x = 50 and is 300x300. A null path or a failed decode gives the bundled drawable cn instead.
   */
  Bitmap makeExchangeImageBmp( String pPath, int width, int height ){   
    Bitmap b = null; 
    if( pPath != null)  
    {
      b = getImageThumbnail( pPath, width, height );
      if( b == null ) {
          b = ((BitmapDrawable)getApplicationContext().getResources()
            .getDrawable( R.drawable.cn ) ).getBitmap();
      }else{
          int w = b.getWidth();
          int h = b.getHeight();
          if ( w != h ){
              if( w > h )
              {
                  b = Bitmap.createBitmap( b, ( w - h ) / 2 , 0, h, h);
              }else{
                  b = Bitmap.createBitmap( b, 0, ( h - w ) / 2 , w, w);
              }
          }
      }
    }else {
      b = ((BitmapDrawable)getApplicationContext().getResources()
      .getDrawable( R.drawable.cn ) ).getBitmap();
    }
    return b;
  }

  int mItemCount = 1;

  
  /**
   * Places the loading view over the focused cell by copying its size, gravity and margins.
   * frame_context must already have a focused view.
   */
  final void initloadingView( int currIndex )
  {   
    if( mLoadingView == null )
      mLoadingView = getLayoutInflater().inflate(R.layout.cb, null );
    FrameLayout.LayoutParams oldls =(FrameLayout.LayoutParams) frame_context.getFocusedView().getLayoutParams();
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
    localLayoutParams.width = oldls.width;
    localLayoutParams.height = oldls.height;
    localLayoutParams.gravity = oldls.gravity;
    localLayoutParams.leftMargin = oldls.leftMargin;
    localLayoutParams.topMargin = oldls.topMargin;
    // Inserted at child count minus sticker count, so it sits above the cells but below every
    // sticker. A negative value is clamped to 0.
    int i = frame_context.getChildCount() - frame_context.getStickerCount();
    if( i < 0 )i = 0;
    frame_context.addView( mLoadingView, i, localLayoutParams );
  }
  
  private void uninitLoadingView(){
    if( mLoadingView != null )
    {
      frame_context.removeView( mLoadingView );
      mLoadingView = null;
    }
  }
  
  /**
   * Both variants rebuild the filter grid only while R.id.k0 is the active group. This one passes
   * a path, the Ex variant a bitmap.
   */
  final void updateEffectGridView(String paramString){
    if (mCurGroupID == R.id.k0)
      setFilterGridView( paramString );
  }

  final void updateEffectGridViewEx(Bitmap paramBitmap){
    if (mCurGroupID == R.id.k0)
      setFilterGridViewEx( paramBitmap );
  }
  
  /**
   * Banner ads pause before the activity pauses and resume after it resumes.
   */
  @Override
  public void onPause(){
    AdManager.getHomeBannerAd().pauseAll();
    super.onPause();
  }
  @Override
  public void onResume(){ 
    // Returning from another screen removes any leftover loading view and allows new launches
    // again.
    super.onResume();
    uninitLoadingView();
    mStartOtherActivity = false;
    // The banner is bound to its container only on the first resume and only when ads are not
    // disabled. An interstitial is preloaded on every resume unless ads are disabled.
    if ( ( mFirstIn ) && !(AdFreeManager.getInstance().isAdFree()) ){
      AdManager.getHomeBannerAd().bindToLayout((RelativeLayout)findViewById(R.id.fx), 
      new FrameAdListener( this ) );
    }

    AdManager.getHomeBannerAd().resumeAll();
    if (!AdFreeManager.getInstance().isAdFree())
      AdManager.getInterstitial().loadAd();
    mFirstIn = false;
  }  
 
 
  /**
   * Only the default state goes into the bundle. Images and stickers are not stored here.
   */
  @Override
  protected void onSaveInstanceState( Bundle outState )
  {
    
    super.onSaveInstanceState( outState );
    int i = mImageInfos.size();
  }
  

  private boolean mFirstIn = true;
  
  /**
   * Cancels the pending help runnable before teardown, saves settings, unbinds drawables and drops
   * view references.
   */
  @Override
  public void onDestroy(){
      if (mStartHelpRunnable != null){
          mEventHandler.removeCallbacks(mStartHelpRunnable);
          this.mStartHelpRunnable = null; 
      }      
      super.onDestroy();
      saveSettings();
      if (frame_context != null){
          unbindDrawables(frame_context);
      }
      mSelectedView = null;
      frame_context = null;
      radiogroup = null;
      System.gc(); 
  }
 
  /**
   * Main-thread handler used for the delayed image loading, the help prompt and the save step.
   */
  MainThreadHandler mEventHandler = null;
  /**
   * Name and table of the settings store that holds user preferences under key "0".
   */
  private final String TABLE_NAME = "info";
  private final String DB_NAME = "edit_setting";
  private EditRadioGroup radiogroup;
  int mShareSendCount = 0;
  /**
   * Id of the active tab group. The filter update methods compare it with R.id.k0.
   */
  int mCurGroupID = 1;
  int mSpinnerIndex = 0;
  /**
   * 0 shows border thumbnails in the grid; any other value shows color swatches.
   */
  int mSpinnerFrameIndex = 0;
  /**
   * Number of collages started. It is stored in settings and gates ads, rating and share prompts,
   * first-run help, and the "ShowShare" extra, which is sent on exactly the fifth.
   */
  private int mCreateCount = 0;
  boolean mfAdReceived = false;
  private int HelpRequest = 9888;
  int PickerRequest = 1000;
  private int BrowserRequest = 1001;
  private int AddTextRequest = 1002;
  private int EditTextRequest = 1003;
  Dialog dialog = null;
  
  int seekbarchanged = 0;
 
  /**
   * Reads preferences from the settings store entry "0". If the store is locked or anything
   * throws, it falls back to shared preferences, which hold no size mode, so mSizeSpinnerIndex
   * then keeps its current value.
   */
  private synchronized void loadSettings(){
    try{
        SettingsStore ss = new SettingsStore(getApplicationContext(), DB_NAME, TABLE_NAME );
          if ( ss.isDbLocked() ){
            loadsharedpref();
            ss.close(); 
          }else{
            Map pt = ss.loadAll();
            if ( pt.size() <= 0 ) 
              ss.close(); 
            else{
                Set set = pt.keySet();
                
                for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
                    String key = iterator.next().toString();
                    if ( key.equals( "0" ) )
                    {
                            JsonSettings js = new JsonSettings( (String)pt.get( key ) );
                            mCurBoderItem = js.getInt( "Border" );
                            mCurEmojiItem = js.getInt( "Emoji" );
                            mShareSendCount = js.getInt( "Share" );
                            mSpinnerIndex = js.getInt( "Spinner" );
                            mCreateCount = js.getInt("Create");
                            mSizeSpinnerIndex = js.getInt("SizeSp");
                     }
                }          
                ss.close();
            }
          } 
      } catch (Exception e) {
        loadsharedpref();
        ShareDialogHelper.suppressDialog( getApplicationContext() );
      }  
  }
  
  /**
   * Fallback read. A first run gets border 1 and zero for the other values.
   */
  private void loadsharedpref(){
    SharedPreferences aa = getSharedPreferences( getPackageName(), MODE_PRIVATE );
    mCurBoderItem = aa.getInt( "Border", 1 );
    mCurEmojiItem = aa.getInt( "Emoji", 0 );
    mShareSendCount =  aa.getInt( "Share", 0 );
    mSpinnerIndex = aa.getInt( "Spinner", 0 );
    mCreateCount = aa.getInt( "Create", 0 );
  }
  
  /**
   * Fallback write. commit() writes synchronously before returning.
   */
  private void savesharedpref(){
    SharedPreferences aa = getSharedPreferences( getPackageName(), MODE_PRIVATE );
    SharedPreferences.Editor a = aa.edit();
    a.putInt( "Border", mCurBoderItem );
    a.putInt( "Emoji", mCurEmojiItem );
    a.putInt( "Share", mShareSendCount );
    a.putInt( "Spinner", mSpinnerIndex ); 
    a.putInt( "Create", mCreateCount );
    a.commit();
  };
  
  /**
   * Writes the same preferences to store entry "0", or to shared preferences when the store is
   * locked or fails. If the remote service is connected, it also asks it to prepare the border for
   * the current layout and ratio asynchronously.
   */
  private synchronized void saveSettings(){
    try {
                SettingsStore ss = new SettingsStore( getApplicationContext(), DB_NAME, TABLE_NAME );
                if ( ss.isDbLocked() )
                {
                  savesharedpref();
                  ss.close();
                  return;
                }else{
                  JsonSettings js = new JsonSettings();
                  js.putInt( "Border", mCurBoderItem ); 
                  js.putInt( "Emoji", mCurEmojiItem );
                  js.putInt( "Share", mShareSendCount ); 
                  js.putInt( "Spinner", mSpinnerIndex );
                  js.putInt( "Create", mCreateCount );
                  js.putInt( "SizeSp", mSizeSpinnerIndex );
                  ss.save( "0", js.toJsonString() );
                  ss.close();
                }
                
      } catch (Exception e) {
        savesharedpref();
        ShareDialogHelper.suppressDialog( getApplicationContext() );
      }
      
    if( IPClient.getInstance().get() != null ){
        try { 
            IPClient.getInstance().get().makeboderasync( this.mCurFrameIndex, this.mCurRatio );
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
  }

  /**
   * Copies the container's radius and scale to the overlay before toggling it, so the overlay
   * matches the cell's shape. 0 is View.VISIBLE.
   */
  final void showSelectedView( boolean fVisible ){
      if (mSelectedView != null){
        mSelectedView.setRadius( frame_context.getFrameSpacing(), false );
        mSelectedView.setXYScale( frame_context.getOpacity(), false );
        mSelectedView.setVisibility(fVisible ? 0 : View.INVISIBLE );
      }
  }
  
  private int getSelectedViewVisibility(){
      if (this.mSelectedView != null){ 
          this.mSelectedView.getVisibility();       
      }
      return View.INVISIBLE;
  }
  
  SelectedView mSelectedView = null;
  
  /**
   * Sizes the selection overlay to match cell index. It returns silently when the cell or its
   * layout params are missing.
   */
  final void updateSelectedView(int index){
    FrameLayout.LayoutParams fParams = null;    
    View v = frame_context.getGestureViewAt(index);  
    if( v == null || v.getLayoutParams() == null )
        return;    
    if( mSelectedView == null )
    {
        mSelectedView = new SelectedView( getApplicationContext() ); 
        mSelectedView.setRadius( frame_context.getFrameSpacing(), false );
        mSelectedView.setXYScale( frame_context.getOpacity(), false );
        fParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);        
        fParams.width = v.getLayoutParams().width;
        fParams.height = v.getLayoutParams().height;
        fParams.leftMargin = ( (FrameLayout.LayoutParams)v.getLayoutParams() ).leftMargin;
        fParams.topMargin = ( (FrameLayout.LayoutParams)v.getLayoutParams() ).topMargin;
        fParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The overlay is inserted at the position equal to the cell count, so it sits above every
        // cell and below views added later.
        int index1 =  CollageLayouts.createLayout( mCurFrameIndex ).items.size();
        frame_context.addView( mSelectedView, index1, fParams);
    }
    else
    {
        // The existing overlay is moved and shown rather than added again.
        fParams = (FrameLayout.LayoutParams)mSelectedView.getLayoutParams();
        mSelectedView.setVisibility(View.VISIBLE);
        fParams.width = v.getLayoutParams().width;
        fParams.height = v.getLayoutParams().height;
        fParams.leftMargin = ( (FrameLayout.LayoutParams)v.getLayoutParams() ).leftMargin;
        fParams.topMargin = ( (FrameLayout.LayoutParams)v.getLayoutParams() ).topMargin;
        fParams.gravity = Gravity.LEFT | Gravity.TOP;
        mSelectedView.setLayoutParams(fParams);
    }
  }

  private int mLastBorder = -1;
 
  /**
   * Applies border preset index and does nothing when it equals the last applied one. The border
   * image comes from the remote renderer's file when one exists, otherwise it is rendered
   * in-process.
   */
  final void setBorderInfo( int index ){
      if (index != mLastBorder){
          mLastBorder = index;
          AsyncImageView bcimageview = (AsyncImageView)findViewById(R.id.g3);
          // Asks the remote service to render the border synchronously first, so the file check
          // below can find the result.
          if( IPClient.getInstance().get() != null ){
            try { 
                IPClient.getInstance().get().makebodersync( index, mCurRatio );
                Log.d("EditFrameActivity", "makebodersync done" );
            } catch (RemoteException e) {
                e.printStackTrace();
                ShareDialogHelper.suppressDialog( getApplicationContext() );
            }
          }

          if ( BorderPresets.fileExists( BorderPresets.getBorderPath( index, mCurRatio ) ) ){  
              Log.d("EditFrameActivity", "setBorderInfo set png res");
              bcimageview.loadImage( BorderPresets.getBorderPath( index, mCurRatio ) );

          }else{
            Log.d("EditFrameActivity", "make BorderInfo inner process");
            Bitmap bmp =  BorderPresets.renderPreset( index, mCurRatio );
            if( bmp != null )
            {
              // The frame size is computed again from the ratio, using the same rules as onCreate.
              int contextW = InstaFrameApp.getScreenWidth();
              int contextH = contextW;
              switch (mCurRatio) {
              case 1:
                contextW = (contextH << 1) / 3;
                break;
              case 2:
                contextH = (contextW << 1) / 3;
                break;
              case 3:
                contextH = (contextW * 3) / 4; 
                break;
              case 4:
                contextH = contextW / 2; 
                 break;
              }
              // The rendered border is scaled down only when it is larger in both dimensions. The
              // original is then recycled, and otherwise it is shown at its own size.
              if( ( contextW < bmp.getWidth() ) && ( contextH < bmp.getHeight() ) ){
                  bcimageview.setImageBitmap(null); 
                  bcimageview.setImageBitmap( BitmapUtils.scaleBitmap(bmp, contextW, contextH) );
                  bmp.recycle();
              }else{
                bcimageview.setImageBitmap(bmp); 
              }
            }          
          }

          // Moves are counted as unsaved edits, the frames are laid out again from the preset at
          // mFrameW x mFrameH, and the background takes the preset's color.
          frame_context.setTouchListener(new SaveCounterListener( this  ) );
          frame_context.applyFrameConfig(  BorderPresets.getPreset( index ), mFrameW, mFrameH );
          updatecontext_bakground(  BorderPresets.getPreset( index  ).color );
      }
  }
  
  ToggleButton mBtnFrame;
  ToggleButton mBtnAdjust;
  ToggleButton mBtnEffect;
  ToggleButton mBtnSticker;
  ToggleButton mBtnText;
  
  int mCurFrameIndex = 0;
  
  /**
   * Frame size set in onCreate. It is reused for border layout and background sizing.
   */
  private int mFrameW = 0;
  private int mFrameH = 0;
  final void updatemenu(){
  }
   
 /**
  * Decodes filePath close to width x height. Only bounds are read first, then the image is decoded
  * with a sample size and turned upright using the EXIF angle. Returns null for a null path or
  * when an exception occurs.
  */
 @TargetApi(8)
 public static Bitmap getImageThumbnail(String filePath, int width, int height) {
   Bitmap bitmap = null;   
    if (filePath == null){
        bitmap = null;
    }else{
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            BitmapFactory.decodeFile(filePath, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            
            // a quarter-turn rotation swaps the image sides
            int ang = AppUtils.getExifRotation( filePath );
            // For 90 or 270 degrees the sides are swapped before comparison, because the image is
            // rotated after decoding.
            if( ang == 90 || ang == 270 ){
               outHeight = options.outWidth;
               outWidth = options.outHeight;                      
            }

            // The sample size is the smaller of the two side ratios, and at least 1. A 4000x3000
            // file asked at 1000x1000 gives 4 and 3, so 3 is used. BitmapFactory rounds a sample
            // size down to a power of two, so this decodes at 2.
            int beWidth = outWidth / width;
            int beHeight = outHeight / height; 
            int be = 1;
            if (beWidth < beHeight) {
              be = beWidth;
             } else {
              be = beHeight;
             }
            if (be <= 0) {
                be = 1;
            }
            options.inSampleSize = be;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            
           
            // Dithering is turned off only on devices at N or below, or on low-RAM devices.
            if ( android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N && !AppUtils.isLowRamDevice() ){
                
            }else
            {
                Log.d(TAG, "LowLevelOs Devices!");  
                options.inDither = false; 
            }
            
            bitmap = BitmapFactory.decodeFile(filePath, options );
            
            if ( ang > 0 ){
                bitmap = BitmapUtils.rotateBitmap(bitmap, ang);
            }
          
         }catch (Exception e) {
            CacheProvider.getInstance( InstaFrameApp.getInstance() ).clear();
            System.gc();  
            bitmap = null;
         }
    }
    return bitmap;
}
  
  
  
 /**
  * Opens the browser screen once per resume cycle, with a scale-up animation from v where
  * supported. "ShowShare" is added only when exactly five collages have been created.
  */
 void startBrowserActivity( View v ) {
   if( mStartOtherActivity == false)
   {
    mStartOtherActivity = true;
    Intent localIntent = new Intent( this, BrowserActivity.class );  
    localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET); 
    localIntent.putExtra("Gallery", false );
    if( mCreateCount == 5 )
    localIntent.putExtra( "ShowShare", true );
    if( AppUtils.hasScaleUpAnimation() ){
      ActivityOptions options = ActivityOptions.makeScaleUpAnimation( v, 0, 0, v.getWidth(), v.getHeight());                                                     
      startActivity( localIntent,options.toBundle() );
    }                                             
    else{
      startActivity( localIntent );
    }; 
   }
  }
  
  
  /**
   * Applies the text editor's result to the selected sticker if it is in text mode. The early
   * return happens only when the result is not OK and there is no data.
   */
  private void onEditText( int resultCode, Intent data )
  {
        if (resultCode != RESULT_OK && data == null){
            return;
        }
        int width = data.getIntExtra( "WIDTH", 1 );
        int height = data.getIntExtra( "HEIGHT", 1 );
        String text = data.getStringExtra( "TEXT" );
        int FontColor = data.getIntExtra( "COLOR", 200 );
        String strfont = data.getStringExtra( "FONT" );
        int line = data.getIntExtra( "LINECOUNT", 1 );        
        // Very narrow text is widened to four paddings and its height scaled to match. With
        // padding 10, width 15 and height 30, this gives 40x80.
        if ( width < ( AppConfig.stickerPadding << 1 ) ){
            height = height * ( AppConfig.stickerPadding << 2 ) / width;
            width = AppConfig.stickerPadding << 2;
        } 
        StickersView stickers = frame_context.getSelectedSticker(); 
        if ( stickers != null && stickers.isTextMode() ){
            FrameLayout.LayoutParams fparams = (FrameLayout.LayoutParams)stickers.getLayoutParams();
            // Shrinks by a quarter until the text fits inside the frame minus both paddings. Width
            // 1200 in a 1000-wide frame with padding 10 becomes 900.
            while ( width >= frame_context.getWidth() - ( AppConfig.stickerPadding << 1 )){
              width = width * 3 / 4;
              height = height * 3 / 4;
            }
            fparams.width = width + ( AppConfig.stickerPadding << 1 );
            fparams.height = height + ( AppConfig.stickerPadding << 1 );
            // A sticker that would run past the right edge is centered. One that would run past
            // the bottom is moved up to leave one padding below it.
            if( fparams.width + fparams.leftMargin >= frame_context.getWidth() ){
              fparams.leftMargin = ( frame_context.getWidth() - fparams.width ) / 2 ;
            }              
            if( fparams.height + fparams.topMargin >= frame_context.getHeight() ){
                fparams.topMargin = frame_context.getHeight() - fparams.height - AppConfig.stickerPadding ;
            }             
            stickers.setLayoutParams(fparams);
            stickers.showText(text, strfont, FontColor, line);
        }
  }
  
  /**
   * Adds a new text sticker at the top-left from the text editor's result. The sizing rules match
   * onEditText.
   */
  void onAddText(int resultCode, Intent data){    
      if (resultCode != RESULT_OK && data == null) {
          return;
      }
      int width = data.getIntExtra("WIDTH", 1);
      int height = data.getIntExtra("HEIGHT", 1);
      if (width < (AppConfig.stickerPadding << 1)){
          height = height * (AppConfig.stickerPadding << 2) / width;
          width = (AppConfig.stickerPadding << 2);
      }
      String text = data.getStringExtra("TEXT");
      int FontColor = data.getIntExtra("COLOR", 200);
      String strfont = data.getStringExtra("FONT");
      int line = data.getIntExtra("LINECOUNT", 1);      
      StickersView stickers = new StickersView(getApplicationContext());
      stickers.setListener(new TextStickerListener(this));
      FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Shrinking runs only once the container has a width, which keeps the loop from looping on a
      // zero width before layout.
      while ( frame_context.getWidth() > 0 && 
              width >= frame_context.getWidth() - ( AppConfig.stickerPadding << 1 )){
          width = width * 3 / 4;
          height = height * 3 / 4;
      }      
      fparams.width = width + ( AppConfig.stickerPadding << 1 );
      fparams.height = height + ( AppConfig.stickerPadding << 1 );
      fparams.gravity = Gravity.LEFT | Gravity.TOP;
      stickers.showText(text, strfont, FontColor, line);
      frame_context.addSticker(stickers, fparams);
   
      int children =  frame_context.getUnfrozenStickerCount();
      if ( children == 1 ){
        updatemenu();
      }
  }

  /**
   * Sends each result to its handler by request code.
   */
  @Override
  protected void onActivityResult( int requestCode, int resultCode, Intent data )
  {
    super.onActivityResult( requestCode, resultCode, data );
    if ( AddTextRequest == requestCode ){
      onAddText( resultCode, data );
    }else if ( EditTextRequest == requestCode ){
      onEditText( resultCode, data );
    }else if ( PickerRequest == requestCode ){
      // A cancelled pick restores the previous focus and re-shows its overlay if that cell has an
      // image. A result is loaded 30 ms later.
      if ( resultCode != RESULT_OK && data == null ){
        mCurImageItem = mLastImageItem;
        if ( mImageInfos.size() > 0 && mImageInfos.get( mCurImageItem ) != null ){
          updateSelectedView( mCurImageItem );
        }
      }else{
        mEventHandler.postDelayed( new LoadSelectedImagesTask( this, data ), 30L );
      }
    }
  }

  /**
   * Opens help for a result. "1stCreate" is added only when true, and a scale-up animation is used
   * when a view is given and animations are supported.
   */
  final void startHelpActivity( boolean firstCreate, View view )
  {
    FlurryAgent.logEvent( "ClickHelp" );
    Intent intent = new Intent( getApplicationContext(), HelpActivity.class );
    intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET );
    if( firstCreate )
      intent.putExtra( "1stCreate", firstCreate );
    if( view != null && AppUtils.hasScaleUpAnimation() ){
      ActivityOptions options = ActivityOptions.makeScaleUpAnimation( view, 0, 0, view.getWidth(), view.getHeight());
      startActivityForResult( intent, HelpRequest, options.toBundle() );
    }
    else{
      startActivityForResult( intent, HelpRequest );
    }
  }

  final void onClickHelp( View view ){
    startHelpActivity( false, view );
  }

  /**
   * Resets every filled cell to the default color matrix, the placeholder image and a visible
   * hint, then empties the map. The selection overlay is removed so that updateSelectedView
   * creates it again.
   */
  final void onclearPics(){
    Set set = mImageInfos.keySet();
    for( Iterator it = set.iterator(); it.hasNext(); ){
      Integer key = (Integer)it.next();
      if( frame_context.getGestureViewAt( key ) != null ){
        frame_context.getGestureViewAt( key ).setColorFilter( ColorFilterUtils.createColorFilter( ColorFilterUtils.getDefaultMatrix() ) );
        frame_context.getGestureViewAt( key ).setImageResource( R.drawable.dw );
        frame_context.getGestureViewAt( key ).setHintVisible( true );
      }
    }
    mImageInfos.clear();
    if( mSelectedView != null ){
      frame_context.removeView( mSelectedView );
      mSelectedView = null;
    }
    updatemenu();
    updateEffectGridView( null );
    FlurryAgent.logEvent( "ClickClearAllPics" );
  }

  final void onclearStickers(){
    frame_context.clearStickers();
    updatemenu();
    FlurryAgent.logEvent( "ClickClearAllSticksers" );
  }

  /**
   * 8 is View.GONE, so the menu takes no layout space while closed.
   */
  public void onMenuDismiss( View view ){
    ((RelativeLayout)findViewById( R.id.ga )).setVisibility( 8 );
  }

  /**
   * Help is always listed. Clearing images appears only when some are loaded, and clearing
   * stickers only when unfrozen stickers exist.
   */
  private void showActionSheet(){
    ActionSheet sheet = new ActionSheet( this );
    sheet.addItem( getResources().getText( R.string.c2 ).toString(), R.drawable.ok, new HelpClickListener( this ) );
    if( mImageInfos.size() > 0 ){
      sheet.addItem( getResources().getText( R.string.bz ).toString(), R.drawable.oi, new ClearPicsClickListener( this ) );
    }
    if( frame_context.getUnfrozenStickerCount() > 0 ){
      sheet.addItem( getResources().getText( R.string.by ).toString(), R.drawable.oi, new ClearStickersClickListener( this ) );
    }
    sheet.show( mfullscreen );
  }

  boolean isMenuShown(){
    return ((RelativeLayout)findViewById( R.id.ga )).getVisibility() == View.VISIBLE;
  }

  public void onMoreMenuBtnClick( View view ){
    showActionSheet();
  }

  public void onMoreMenuClick( View view ){
    switch( view.getId() ){
      case R.id.lk:
        onClickHelp( view );
        break;
      case R.id.ll:
        onclearPics();
        break;
      case R.id.lm:
        onclearStickers();
        break;
      default:
        break;
    }
    ((RelativeLayout)findViewById( R.id.ga )).setVisibility( 8 );
  }

  /**
   * While the menu is open, a touch inside R.id.fw only closes it and is consumed, so it never
   * reaches the views beneath.
   */
  @Override
  public boolean dispatchTouchEvent( MotionEvent event ){
    View view = findViewById( R.id.fw );
    if( isMenuShown() && SystemUtils.isPointInView( event.getRawX(), event.getRawY(), view ) ){
      onMenuDismiss( null );
      return true;
    }
    return super.dispatchTouchEvent( event );
  }

  View.OnClickListener mBtnListener =  new BottomTabClickListener(this);
  
   
 /**
  * Lays out one row of stickers for category emoji_index. Ten items at width 80 and spacing 8 make
  * the grid 800 + 72 = 872 pixels wide.
  */
 void setEmojiGridView(int emoji_index)
  {
    GridView localGridView = (GridView)findViewById(R.id.g7);
    AssetStickerAdapter localAssetStickerAdapter = new AssetStickerAdapter( getApplicationContext(), emoji_index );
    localGridView.setAdapter(localAssetStickerAdapter);
    localGridView.setOnItemClickListener( this.mEmojiItemClickListener);
    localGridView.setNumColumns(localAssetStickerAdapter.getCount());
    localGridView.setColumnWidth(ITEM_WIDTH);
    localGridView.setHorizontalSpacing(ITEM_SPACING);
    localGridView.setSelection(mCurEmojiItem);
    ViewGroup.LayoutParams localLayoutParams = localGridView.getLayoutParams();
    localLayoutParams.width = (ITEM_WIDTH * localAssetStickerAdapter.getCount() + ITEM_SPACING *  (localAssetStickerAdapter.getCount() -1 ) );
    localGridView.setLayoutParams(localLayoutParams);
  }

  /**
   * With a selected sticker and paramBoolean set, it opens the text editor for editing. The
   * current text, font and color are sent only when that sticker is in text mode. Otherwise it
   * opens the editor to add text, refusing with a toast once there are 16 stickers.
   */
  void startTextActivity( View view , boolean paramBoolean ){
      if( mStartOtherActivity == false )
      {
        mStartOtherActivity = true;
        String text = null;
        String font = null;
        int color = -1;
        boolean btext = false;
        
        StickersView stickers = frame_context.getSelectedSticker();
        if ( stickers != null && paramBoolean ){ 
            btext = true;
            if( stickers.isTextMode() ){
                text = stickers.getText();
                font = stickers.getFontName();
                color = stickers.getTextColor(); 
            }
        }else{ 
          btext = false;
        }
        
        if( btext )    {
          Intent intent = new Intent(getApplicationContext(), TextActivity.class);
          intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET ); 
          if( text != null )
             intent.putExtra("TXT", text);
          if( font != null )
          intent.putExtra("FONT", font);
          intent.putExtra("COLOR", color);
          if( AppUtils.hasScaleUpAnimation() ){
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation( view, 0, 0, view.getWidth(), view.getHeight());                                                     
            startActivityForResult( intent, EditTextRequest, options.toBundle() );
          }                                             
          else{
            startActivityForResult( intent, EditTextRequest );
          };
        }
        else
        {   
            if( frame_context.getStickerCount() >= 16 )
            {
                Toast t = Toast.makeText( getApplicationContext(), R.string.cl, Toast.LENGTH_SHORT );
                t.show();
               return;
            }
            Intent intent = new Intent( this, TextActivity.class);
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET );             
            if( AppUtils.hasScaleUpAnimation() ){
              ActivityOptions options = ActivityOptions.makeScaleUpAnimation( view, 0, 0, view.getWidth(), view.getHeight());                                                     
              startActivityForResult( intent, AddTextRequest, options.toBundle() );
            }                                             
            else{
              startActivityForResult( intent, AddTextRequest );
            };
          }
     }
  }
  
  ListAdapter mBorderAdapter = null;
  
  /**
   * Fills the grid with border thumbnails for index 0, otherwise with color swatches two-fifths of
   * an item wide. An item width of 80 gives 32. The item listener is chosen to match.
   */
  void setBorderGridView(int pSpinnerFrameIndex)
  {
    GridView localGridView = (GridView)findViewById(R.id.g7);
    int mIconWidth = ITEM_WIDTH;
    int nColorWidth = ITEM_WIDTH;
    int mIconSpacing = ITEM_SPACING;
    if ( pSpinnerFrameIndex == 0 )
      mBorderAdapter = new AssetThumbnailAdapter(this);
    else{
      nColorWidth = ( mIconWidth <<  1 ) / 5;
      mIconSpacing = 0; 
      mBorderAdapter = new ColorSwatchAdapter( nColorWidth, mIconWidth);
    } 
    localGridView.setAdapter( mBorderAdapter );
    if ( pSpinnerFrameIndex == 0 )
      localGridView.setOnItemClickListener(mBorderItemClickListener);
    else
      localGridView.setOnItemClickListener( mColorItemClickListener );
    localGridView.setNumColumns(mBorderAdapter.getCount());
    localGridView.setColumnWidth( nColorWidth );
    localGridView.setHorizontalSpacing(0);
    localGridView.setSelection(mCurBoderItem);
    ViewGroup.LayoutParams localLayoutParams = localGridView.getLayoutParams();
    // The grid is widened to hold every column in one row: column width times count plus spacing
    // between columns.
    localLayoutParams.width = (nColorWidth * mBorderAdapter.getCount() + mIconSpacing * (mBorderAdapter.getCount()- 1));
    localGridView.setLayoutParams(localLayoutParams);
  }

  /**
   * Binds the adapter left by the previous call, or clears the grid on the first call. It then
   * creates a new adapter for paramString and starts loading filter data, so the adapter made here
   * is not the one shown by this call.
   */
  void setFilterGridView( String paramString ){
    Log.e("msc", "setFilterGridView");
    gridView = (GridView)findViewById(R.id.g7);
    if (adapter != null)
    {
      gridView.setAdapter(adapter);
      gridView.setOnItemClickListener(mFilterItemClickListener);
      gridView.setNumColumns(adapter.getCount());
      gridView.setColumnWidth(ITEM_WIDTH);
      gridView.setHorizontalSpacing(ITEM_SPACING);
      gridView.setSelection( mCurFilterItem );
      ViewGroup.LayoutParams localLayoutParams = gridView.getLayoutParams();
      localLayoutParams.width = ( ITEM_WIDTH  * adapter.getCount() + ITEM_SPACING * ( adapter.getCount() - 1 ) );
      gridView.setLayoutParams(localLayoutParams);
    }
    else{
      gridView.setAdapter(null);    
    }
    adapter = new FilterListAdapter( this, paramString);
    loadFilterInformation();    
  }



  private void loadFilterInformation(){
    getAssetsFilters();
  }
  
  Handler handler;
  FilterListAdapter adapter;

  
  GridView gridView;
  List list = new ArrayList();


  /**
   * A non-empty cached list is passed to the handler as message 1. Otherwise a background thread
   * loads it.
   */
  public void getAssetsFilters(){
    if (list != null && list.size() > 0){    
      Message localMessage = Message.obtain();
      localMessage.what = 1;
      localMessage.obj = list;        
      handler.sendMessage(localMessage );
    }
    else{
      Thread t = new Thread(new LoadFiltersRunnable(this ) );
      t.start();
    }
  }

  /**
   * Prepares a filter adapter built from a bitmap and starts loading the filter data, without
   * binding it to the grid.
   */
  void setFilterGridViewEx(Bitmap paramBitmap){
    Log.e("msc", "setFilterGridViewEx");
    findViewById(R.id.g7);
    adapter = new FilterListAdapter(paramBitmap);
    loadFilterInformation();
  }
  
  /**
   * Resizes the background image to the frame size and fills it with color. The frame size must
   * already be set.
   */
  final void updatecontext_bakground(int color ){       
    ImageView im = (ImageView)findViewById( R.id.g1 );
    ViewGroup.MarginLayoutParams layouparams = (ViewGroup.MarginLayoutParams)im.getLayoutParams();
    layouparams.height = mFrameH;
    layouparams.width = mFrameW;    
    im.setBackgroundColor( color );
  }
  
  /**
   * The system back key brings up the rating dialog only after a save, and only with more than 5
   * creations or with images, stickers and an effect all present, plus a network connection and
   * the helper's consent. Otherwise it may show an interstitial and leaves.
   */
  @Override
  public void onBackPressed(){ 
    if (isMenuShown() ){
      onMenuDismiss(null);
    }else  if ( mSavePic && ( mCreateCount > 5
     || ( mImageInfos.size() > 0 &&  frame_context.getStickerCount() > 0 && mfSetEffect ) ) 
     && SystemUtils.isNetworkAvailable() 
     && ShareDialogHelper.shouldShowDialog( this ) && mNeedShowRate ){
       try{
        ShareDialogHelper.showRateDialog(this); 
       }catch(Exception e){
        ShareDialogHelper.suppressDialog( getApplicationContext() ); 
        super.onBackPressed();
        return; 
      }

      mNeedShowRate = false;  
      mflaunchedDlg = true;
    }
    else {
      checkShownInterstitialAd();
      super.onBackPressed();
    }
  }

  /**
   * Requests an interstitial from the remote service after a save, when online, with more than 4
   * creations, and with both images and stickers present. Any exception is caught, including the
   * one raised when no service is connected.
   */
  public void checkShownInterstitialAd()
  {
    if ((SystemUtils.isNetworkAvailable()) && (mSavePic)
      && (mCreateCount > 4) && (mImageInfos.size() > 0) && (frame_context.getStickerCount() > 0) ) {
      try {
          IPClient.getInstance().get().showInterstitialAd();
      } catch (Exception e) {
            e.printStackTrace();
      }
    }
  }
  
   
  final boolean isFileExist(){
    return new File(mStrFileName).exists();
  }
  
  /**
   * Writes the project under the store named by mStrFileName. "Infos" holds the screen size and
   * app version, "Basic" the layout, counts and shared values, then one entry per image and per
   * sticker. If anything throws, the file mStrFileName + ".db" is deleted.
   */
  final synchronized void saveEditor(){
      try {
        String editorName = mStrFileName;
        SettingsStore ss = new SettingsStore( getApplicationContext(), editorName, "Editor" );
        JsonSettings js = new JsonSettings();           
        js.putInt( "ScreenW", InstaFrameApp.getScreenWidth() );
        js.putInt( "ScreenH", InstaFrameApp.getScreenHeight() ); 
        js.putInt( "Ver", getPackageManager().getPackageInfo( getPackageName(), 0 ).versionCode );
        ss.save( "Infos", js.toJsonString() );
        
        SettingsStore ssDat = new SettingsStore( getApplicationContext(), editorName, "Editor" );
        JsonSettings jsDat = new JsonSettings();  
        jsDat.putInt( "mCurFrameIndex", mCurFrameIndex );
        jsDat.putInt( "mCurRatio", mCurRatio );
        jsDat.putInt( "mCurBoderItem", mCurBoderItem ); 
        jsDat.putInt( "mColorIndex", this.mColorIndex );

        jsDat.putInt( "StickersCount", frame_context.getStickerCount() );
        jsDat.putInt( "ImagesCount", mImageInfos.size() );
        jsDat.putInt( "ImageRadius", frame_context.getFrameSpacing() );
        jsDat.putInt( "ImageScale", frame_context.getOpacity() );
        // The gap is saved multiplied by 10000, so 0.02 becomes 200, which loadeditor divides
        // back.
        int pt = ( (int)(CollageLayouts.gap * 10000 ));            
        jsDat.putInt( "Offset", pt );            
        ssDat.save( "Basic", jsDat.toJsonString() );
        
        Set set = mImageInfos.keySet();
        int px = 0;
        // Entries are numbered in iteration order as "Images0", "Images1" and so on, matching
        // loadeditor's loop over ImagesCount. The real cell is kept in "Index".
        for ( Iterator iterator = set.iterator(); iterator.hasNext(); ){
            Integer key = (Integer)iterator.next();
            SettingsStore ssImg = new SettingsStore( getApplicationContext(), editorName, "Editor" );
            JsonSettings jsImg = new JsonSettings();            
            String strKey = "Images" + px++;
            jsImg.putInt( "Index", key );
            jsImg.putString( "Path", ( (ImageInfo)mImageInfos.get( key ) ).path );            
            jsImg.putInt( "Effect", ( (ImageInfo)mImageInfos.get( key ) ).effect );
            // Treats the map key as a child index, so cells must occupy child positions 0..n-1 in
            // cell order.
            FrameLayout.LayoutParams fparams = (FrameLayout.LayoutParams)frame_context.getChildAt(key).getLayoutParams();  

            jsImg.putInt( "width", fparams.width );
            jsImg.putInt( "height", fparams.height );

            GestureFrameView v = (GestureFrameView)frame_context.getChildAt(key);
            jsImg.putInt( "ImageX", (int)(v.getImageX() * 1000 ) );
            jsImg.putInt( "ImageY", (int)(v.getImageY() * 1000 ) );
            jsImg.putInt( "Radius", v.getRadius() );
            jsImg.putInt( "XYScale", v.getXYScale() );

            
            // A non-positive scale is saved as 1000, so a restore never applies scale 0.
            float sc = v.getScale(); 
            if( sc <= 0 )
              sc = 1.0f;
            jsImg.putInt( "Scale", (int)(sc * 1000 ) );
            ssImg.save( strKey, jsImg.toJsonString() );        
            
        }         
        
        int childrenstickers = frame_context.getStickerCount();
        for( int i = 0; i < childrenstickers; ++ i )
        {            
            SettingsStore ssImg = new SettingsStore( getApplicationContext(), editorName, "Editor" );
            JsonSettings jsImg = new JsonSettings();              
            String strKey = "Stickers" + i;
            StickersView view = frame_context.getStickerAt(i);
            // Text stickers are saved as type 1 with font "default" when no font is set. Image
            // stickers are saved as type 0 with their asset path.
            if( view.isTextMode() ){
              jsImg.putInt( "Type", 1 );
              if( view.getFontName() == null )
              jsImg.putString( "Font", "default" );
              else
              jsImg.putString( "Font", view.getFontName() );
              jsImg.putInt( "FontColor", view.getTextColor() );
              jsImg.putString( "Text", view.getText() );
              jsImg.putInt( "Line", view.getMaxLines() );
           }else{
            jsImg.putInt( "Type", 0 );
            jsImg.putString( "Path", view.getAssetPath() );
           }  
           
            jsImg.putInt( "Degree", (int)( view.getAngle() * 1000 )  );
            FrameLayout.LayoutParams fparams = (FrameLayout.LayoutParams)view.getLayoutParams(); 
            jsImg.putInt( "leftMargin", fparams.leftMargin );  
            jsImg.putInt( "topMargin", fparams.topMargin );
            jsImg.putInt( "width", fparams.width );
            jsImg.putInt( "height", fparams.height );
            ssImg.save( strKey, jsImg.toJsonString() );               
         } 
      } catch (Exception e ) {
        String key = mStrFileName + ".db";
        File f = new File( key );
        if (f.exists())
          f.delete();
      }
  }
  
  
  
  /**
   * Starts a save unless one is already running. It shows the progress layout, snapshots the
   * frame, and uses the ad-supported save screen or, when ads are off, the ad-free one with the
   * frame view and REQUEST_CODE_SAVE.
   */
  final void saveframe(){
        
        if (!mMakingImg){
            mMakingImg = true;
            LinearLayout layout = (LinearLayout) findViewById( R.id.g_ );
            layout.setVisibility(View.VISIBLE);
            Bitmap pt = getFrameBitmapEx();
            if ( !AdFreeManager.getInstance().isAdFree() ){
              AdsSaveActivity.startSaveActivity( this, pt, mStrFileName, this, 
                new SaveWorkCallback( this, layout, pt ) );
            }else{
              NewSaveActivity.startSaveAcitivity( REQUEST_CODE_SAVE, this, pt, 
                ( FrameLayout )findViewById( R.id.g0 ), mStrFileName, new SaveWorkCallbackAlt(this, layout, pt ) );
            }                   
      }
  }
  
  
  /**
   * Runs the save step after RUNNABLE_DELAY milliseconds on the main thread handler.
   */
  final void doSaveWork(SaveCallback run, LinearLayout llayout, Bitmap pt )
  {
    mEventHandler.postDelayed(new SaveWorkRunnable( this, run, pt, llayout ), RUNNABLE_DELAY );
  }

  
    
  /**
   * Confirms the save by decoding the written file. On success the next save gets a fresh path,
   * the done handler gets message 0 and the callback runs. A failed decode or an exception only
   * clears mMakingImg.
   */
  final void startSaveAnimation( SaveCallback pt )
  {
    mMakingImg = true;
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    Bitmap localBitmap = null;
    try {
      localBitmap = BitmapFactory.decodeFile( mStrFileName, localOptions );
    } catch(Exception e){   
      System.gc();   
      mMakingImg = false;
      ShareDialogHelper.suppressDialog( super.getApplicationContext() );
      return; 
    }
    
    if(localBitmap == null)
      mMakingImg = false;
    else{ 
      mMakingImg = false;   
      mStrFileName = mShareView.newSavePath();
      if( pt != null )
      {
        mSaveDoneHandler.sendEmptyMessage(0);
        pt.onSaveReady();
      }
    }
  }
  
  /**
   * Sets or clears the fullscreen flag together with FLAG_LAYOUT_NO_LIMITS, so the window can draw
   * under the system bars while fullscreen.
   */
  private void full(boolean enable) {
     if (enable) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    } else {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);           
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
  }
  
  private void layoutAnimationImageViewLayout() {
     
  }
  
}
