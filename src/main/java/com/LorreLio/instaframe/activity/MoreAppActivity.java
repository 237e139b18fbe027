/*
 * Shows a list of other apps, where tapping an item opens its store page through
 * CommonUtil.openMarket with the source tag "more". Whether the selfie group of three views stays
 * visible depends on AppState's recommend mode at creation.
 */
package com.LorreLio.instaframe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.AppState;
import com.LorreLio.instaframe.utils.BasicActivity;
import com.LorreLio.instaframe.utils.CommonUtil;

public class MoreAppActivity extends BasicActivity {

    private RelativeLayout mLayoutSelfieLogo;
    private RelativeLayout mLayoutSelfieInstall;
    private View mViewSelfie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated layout uses it.
        this.setTheme(R.style.jt);
        setContentView(R.layout.ao);

        TextView tx = (TextView) findViewById(R.id.iv);
        tx.setText(R.string.bo);
        mLayoutSelfieLogo = (RelativeLayout) findViewById(R.id.l_);
        mLayoutSelfieInstall = (RelativeLayout) findViewById(R.id.lc);
        mViewSelfie = findViewById(R.id.ld);
        // The three selfie views stay visible only when AppState.getRecommendMode() equals CommonUtil.TYPE_CLOSE.
        if (AppState.getRecommendMode() != CommonUtil.TYPE_CLOSE) {
            mLayoutSelfieLogo.setVisibility(View.GONE);
            mLayoutSelfieInstall.setVisibility(View.GONE);
            mViewSelfie.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the tapped view's id: each of the three ids opens one package's store page,
     * and any other id does nothing.
     */
    public void onItemViewClick(View v) {
        switch (v.getId()) {
            case R.id.lc:
                CommonUtil.openMarket(this, CommonUtil.PHOTO_PACKAGE, "more");
                break;
            case R.id.lg:
                CommonUtil.openMarket(this, CommonUtil.PHOTO_SELFIE_PACKAGE, "more");
                break;
            case R.id.lj:
                CommonUtil.openMarket(this, "com.lorrelio.loco", "more");
                break;
            default:
                break;
        }
    }
}
