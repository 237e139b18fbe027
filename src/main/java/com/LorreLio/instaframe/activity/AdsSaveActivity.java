/*
 * Shows the screen after an image is saved: a list of options from CollageOptionsAdapter built for
 * the saved image path, plus native ads loaded from AdManager's save source. startSaveActivity
 * passes the path in the intent but the bitmap, the callback and the parent activity through
 * static fields. doSave then hands an AdsSaveReadyCallback to that stored callback setter.
 * doFinish closes this screen and the parent that started it.
 */
package com.LorreLio.instaframe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.utils.NoActionBarActivity;

import java.lang.ref.WeakReference;

public class AdsSaveActivity extends NoActionBarActivity {

    com.LorreLio.instaframe.activity.adapter.CollageOptionsAdapter adapter;

    private String mImgPath;

    private static String EXTRAS_IMG_PATH = "imagePath";

    private static CallbackSetter saveCallback;

    static Bitmap saveBitmap;

    Handler mHandler;

    private RecyclerView mRecyclerView;

    private View mHome;

    /**
     * Weak, so this static field does not keep a finished parent activity in memory.
     */
    private static WeakReference mParentActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad);
        mHandler = new Handler();
        mRecyclerView = (RecyclerView) findViewById(R.id.el);
        mRecyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());

        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);

        adapter = new com.LorreLio.instaframe.activity.adapter.CollageOptionsAdapter(this);
        mImgPath = getIntent().getStringExtra(EXTRAS_IMG_PATH);
        adapter.setShareText(mImgPath);
        mRecyclerView.setAdapter(adapter);

        mHome = findViewById(R.id.d0);

        mHome.setOnClickListener(new AdsSaveFinishListener(this));

        AdManager.getSaveNativeAdSource().loadAds(this);
        AdManager.getSaveNativeAdSource().setListener(new AdsSaveAdListener(this));
        doSave();
    }

    /**
     * The static fields are set after startActivity; this works because the new activity's
     * onCreate runs later on the main thread.
     */
    public static void startSaveActivity(Context context, Bitmap saveBitmap, String imgPath, Activity parentActivity, CallbackSetter saveCallback) {
        Intent intent = new Intent(context, AdsSaveActivity.class);
        intent.putExtra(EXTRAS_IMG_PATH, imgPath);
        context.startActivity(intent);
        AdsSaveActivity.saveCallback = saveCallback;
        AdsSaveActivity.saveBitmap = saveBitmap;
        mParentActivity = new WeakReference(parentActivity);
    }

    /**
     * The parent is finished too when it is still reachable; get() returns null once it has been
     * collected.
     */
    public void doFinish() {
        System.gc();
        finish();
        if (mParentActivity != null && mParentActivity.get() != null) {
            ((Activity) mParentActivity.get()).finish();
        }
    }

    /**
     * Does nothing when the caller passed no callback.
     */
    private void doSave() {
        if (saveCallback != null) {
            saveCallback.setCallback(new AdsSaveReadyCallback(this));
        }
    }
}
