/*
 * Edits a text caption with a chosen font and color and hands them back to the caller. onCreate
 * loads the last font and color positions from the "statics" store, then builds the color grid,
 * the edit field, the font list and the tab group. It then styles the preview from either the
 * caller's FONT and COLOR extras or those positions. The edit field, the grids and the tab group
 * get listener objects built with this activity, which share its package-private fields. The OK
 * handler returns the preview's text, color, font name, line count and a scaled size through
 * setResult, and onStop saves the positions again.
 */
package com.LorreLio.instaframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.ColorSwatchAdapter;
import com.LorreLio.instaframe.activity.adapter.FontAdapter;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.f.SettingsStore;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.JsonSettings;
import com.LorreLio.instaframe.utils.NoActionBarActivity;
import com.LorreLio.instaframe.utils.SystemUtils;
import com.LorreLio.instaframe.utils.UseKeys;
import com.LorreLio.instaframe.widget.ViewFilpperr;
import com.flurry.android.FlurryAgent;

import java.util.Map;

public class TextActivity extends NoActionBarActivity {
	/**
	 * Together with DB_NAME, this selects the table that loadSettings and saveSettings use.
	 * WelcomeActivity uses the same database with its own table.
	 */
	private final String TABLE_NAME = "text";
	private final String DB_NAME = "statics";
    ViewFilpperr mFlipperr;
    /**
     * Position in mFontAdapter of the current font. It is loaded from settings, replaced by the
     * FONT extra's index when one is given, and saved in onStop.
     */
    int mSelectedFont = 0;
    /**
     * Cleared at the end of onCreate. While it is false, sendresultandfinish closes the screen
     * without a result.
     */
    boolean mfModify = false;

    FontAdapter mFontAdapter;
    ColorSwatchAdapter mColorAdapter;
    /**
     * Position in mColorAdapter of the current color, handled the same way as mSelectedFont.
     */
    int mColorPos = 0;

    /**
     * Every path ends in finish(), and only non-blank text reaches setResult(RESULT_OK). The loop
     * body runs once, since each branch and the catch return.
     */
    private void sendresultandfinish() {
        if (!this.mfModify) {
            finish();
            return;
        }
        TextView localTextView = (TextView) findViewById(R.id.ho);
        while (true) {
            try {
                TextView textView = (TextView) findViewById(R.id.ho);
                // getLineCount() is 0 before the view has been laid out, so 1 is sent instead and
                // LINECOUNT is at least 1.
                int lineCount = textView.getLineCount();
                if (lineCount == 0) {
                    lineCount = 1;
                }

                CharSequence cs = textView.getText();

                if (cs == null) {
                    finish();
                    return;
                } else {
                    String strText = cs.toString();
                    // Only the empty string and one or two spaces count as blank here. The
                    // eight-space placeholder is caught earlier, in onokClick.
                    if (strText.equals("") || strText.equals(" ") || strText.equals("  ")) {
                        finish();
                        return;
                    } else {
                        Intent retIntent = new Intent();
                        retIntent.putExtra("TEXT", strText);
                        retIntent.putExtra("COLOR", (Integer) this.mColorAdapter.getItem(this.mColorPos));
                        retIntent.putExtra("FONT", (String) this.mFontAdapter.getItem(this.mSelectedFont));
                        retIntent.putExtra("LINECOUNT", lineCount);

                        int sizewidth = localTextView.getWidth();
                        int sizeheight = localTextView.getHeight();
                        // Narrow text is widened to a third of the screen width, and the height is
                        // scaled up by the same ratio, rounded up: screen 1080, width 200, height
                        // 90 gives height ceil(90 * 1080 / 600) = 162,
                        // width 360. A zero width throws here, and the catch finishes without a
                        // result.
                        if (sizewidth < InstaFrameApp.getScreenWidth() / 3) {
                            sizeheight = (sizeheight * InstaFrameApp.getScreenWidth() + 3 * sizewidth - 1) / (3 * sizewidth);
                            sizewidth = InstaFrameApp.getScreenWidth() / 3;
                        }
                        // Text taller than the screen width is scaled down to that height, and its
                        // width shrinks by the same factor. For example, height 1620 on a 1080
                        // screen gives f = 0.667, so width 360 becomes 240.
                        if (sizeheight > InstaFrameApp.getScreenWidth()) {
                            int height = InstaFrameApp.getScreenWidth();
                            float f = (float) height / sizeheight;
                            sizeheight = height;
                            sizewidth = (int) (sizewidth * f);
                        }
                        int resultWidth = sizewidth;
                        // Non-positive sizes become 10, so the caller never receives a zero or
                        // negative WIDTH or HEIGHT.
                        if (sizewidth <= 0) {
                            resultWidth = 10;
                        }
                        int resultHeight = sizeheight;
                        if (sizeheight <= 0) {
                            resultHeight = 10;
                        }
                        retIntent.putExtra("WIDTH", resultWidth);
                        retIntent.putExtra("HEIGHT", resultHeight);

                        // The analytics key joins the typeface prefix with the selected font's
                        // name from the adapter.
                        AnalyticEvent.logEvent(this, UseKeys.TYPEFACE_USE_PREFIX + this.mFontAdapter.getItem(this.mSelectedFont));
                        Log.e("TextActivity", (String) this.mFontAdapter.getItem(this.mSelectedFont));
                        FlurryAgent.logEvent("PicTextResult");
                        setResult(RESULT_OK, retIntent);
                        finish();
                        return;
                    }
                }
            } catch (Exception e) {
                finish();
                return;
            }
        }
    }

    /**
     * Sets up six columns of swatches, sized by ColorSwatchAdapter's static cell and item sizes.
     * The preview starts in the first color, which onCreate may override afterwards.
     */
    private void initColorViews() {
        GridView gv = (GridView) this.findViewById(R.id.hv);
        gv.setAdapter(null);
        this.mColorAdapter = new ColorSwatchAdapter();
        gv.setAdapter(this.mColorAdapter);
        gv.setOnItemClickListener(new ColorItemClickListener(this));
        gv.setNumColumns(6);
        gv.setColumnWidth(ColorSwatchAdapter.cellSize);
        gv.setHorizontalSpacing(ColorSwatchAdapter.itemSize);
        gv.setVerticalSpacing(ColorSwatchAdapter.itemSize);
        ((TextView) this.findViewById(R.id.ho)).setTextColor(((Integer) this.mColorAdapter.getItem(0)).intValue());
    }


    private void initEditText() {
        EditText et = (EditText) this.findViewById(R.id.hq);
        // Passing false lets the field wrap lines instead of scrolling sideways.
        et.setHorizontallyScrolling(false);
        et.setOnKeyListener(new EnterKeyFilter());
        et.addTextChangedListener(new TextSyncWatcher(this));
    }

    private void initNavTab() {
        this.mFlipperr = (ViewFilpperr) super.findViewById(R.id.ht);
        ((RadioGroup) this.findViewById(R.id.gg)).setOnCheckedChangeListener(new FlipperCheckListener(this));
    }

    /**
     * Order matters here. loadSettings must run before the adapters are read, because the else
     * branch below uses the loaded positions. initFonts also writes the eight-space placeholder
     * that onokClick treats as empty.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        setTheme(R.style.d8);
        setContentView(R.layout.av);

        loadSettings();
        View v = findViewById(R.id.d7);
        v.setOnTouchListener(new PressHighlightTouchListener(v));

        initColorViews();
        initEditText();
        initFonts();
        initNavTab();

        Intent localIntent = getIntent();
        EditText et = (EditText) this.findViewById(R.id.hq);
        String font = localIntent.getStringExtra("FONT");
        // 16777215 is 0xFFFFFF, an ARGB int whose alpha byte is 0. It is applied only when FONT is
        // present.
        int color = localIntent.getIntExtra("COLOR", 16777215);
        if (font != null) {
            TextView _view = (TextView) this.findViewById(R.id.ho);
            _view.setTypeface(SystemUtils.loadTypeface(this, font));
            _view.setTextColor(color);

            // Both positions are looked up from the passed font and color. The lists then scroll
            // to them, and the next save stores them.
            mSelectedFont = FontAdapter.indexOfFont(font);
            ListView localListView = (ListView) findViewById(R.id.hu);
            localListView.setSelection(mSelectedFont);

            mColorPos = ColorSwatchAdapter.indexOfColor(color);
            GridView grdiView = (GridView) findViewById(R.id.hv);
            grdiView.setSelection(mColorPos);
        } else {
            TextView _view = (TextView) this.findViewById(R.id.ho);
            String str = (String) mFontAdapter.getItem(mSelectedFont);
            _view.setTypeface(SystemUtils.loadTypeface(InstaFrameApp.getAppContext(), str));
            _view.setTextColor(((Integer) mColorAdapter.getItem(mColorPos)).intValue());
        }

        String str = localIntent.getStringExtra("TXT");
        // Prefilled text puts the caret at its end and posts a runnable 600 ms later. Without TXT,
        // the field only requests focus.
        if (str != null) {
            et.setText(str);
            et.setSelection(str.length());
            et.postDelayed(new HideInputRunnable(this), 600L);
        } else {
            et.requestFocus();
        }

        // Cleared last, after all views have been filled in.
        this.mfModify = false;
    }


    private void initFonts() {
        ListView lv = (ListView) this.findViewById(R.id.hu);

        mFontAdapter = new FontAdapter(this);
        lv.setAdapter(mFontAdapter);
        lv.setOnItemClickListener(new FontItemClickListener(this));
        TextView _view = (TextView) this.findViewById(R.id.ho);
        String str = (String) mFontAdapter.getItem(0);
        _view.setTypeface(SystemUtils.loadTypeface(InstaFrameApp.getAppContext(), str));
        _view.setText("        ");
    }

    protected void onStart() {
        super.onStart();

        // Each onStart opens a Flurry session, which onEndSession in onStop closes.
        FlurryAgent.setUseHttps(true);
        FlurryAgent.onStartSession(this, AppConfig.appKey);
    }


    protected void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);
        // Positions are saved on every stop, so the next onCreate starts from the last font and
        // color even if OK was never pressed.
        saveSettings();
    }

    /**
     * Hides the soft keyboard attached to the edit field's window. It is called from view clicks,
     * OK and onPause.
     */
    void hideInput() {
        ((InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((EditText) this.findViewById(R.id.hq)).getWindowToken(), 0);
    }

    public void onViewClick(View paramView) {
        hideInput();
    }

    public void onokClick(View paramView) {
        hideInput();
        TextView localTextView = (TextView) findViewById(R.id.ho);
        // The eight-space placeholder set by initFonts means nothing new reached the preview, so
        // the screen closes without a result.
        if (localTextView.getText().toString().equals("        ")) {
            finish();
            return;
        }
        sendresultandfinish();
    }

    protected void onPause() {
        super.onPause();

        this.hideInput();
    }

    /**
     * Reads the row stored under key "0" and takes Font and Color from its JSON. A locked
     * database, a missing row or any exception leaves the current values, which default to 0. The
     * loop only searches for that one key.
     */
    private synchronized void loadSettings() {
    	try {
    		SettingsStore settings = new SettingsStore(getApplicationContext(), this.DB_NAME, this.TABLE_NAME);
    		if(settings.isDbLocked()){
    			settings.close();
    			return;
    		}
            Map<String, String> items = settings.loadAll();
            if(items.size() > 0){
            	for(String key: items.keySet()){
            		if(key.equals("0")){
		            	JsonSettings settingsItem = new JsonSettings(items.get(key));
		            	mSelectedFont = settingsItem.getInt("Font");
		            	mColorPos = settingsItem.getInt("Color");
		                break;
            		}
            	}
            }
            settings.close();
    	}catch(Exception e){
    		
    	}
    }
        
    /**
     * Overwrites row "0" with the current positions as JSON. A locked database skips the save, and
     * any exception is swallowed.
     */
    private synchronized void saveSettings() {
    	try {
	        SettingsStore settings = new SettingsStore(getApplicationContext(), this.DB_NAME, this.TABLE_NAME);
    		if(settings.isDbLocked()){
    			settings.close();
    			return;
    		}
            JsonSettings settingsItem = new JsonSettings();
            settingsItem.putInt("Font", mSelectedFont);
            settingsItem.putInt("Color", mColorPos);
            settings.save("0", settingsItem.toJsonString());
            settings.close();
    	} catch(Exception e){
    		
    	}
    }
}
