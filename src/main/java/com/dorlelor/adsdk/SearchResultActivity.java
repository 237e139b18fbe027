package com.dorlelor.adsdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlelor.adsdk.constants.ApiConstants;
import com.dorlelor.adsdk.network.UrlBuilder;
import com.dorlelor.adsdk.utils.NetworkUtils;
import com.dorlelor.adsdk.utils.PrefsUtils;

/**
 * Shows the search page for the "keyword" extra: the search_url stored from the last search
 * response with the encoded keyword appended.
 */
public class SearchResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String searchUrl = PrefsUtils.getString(this, ApiConstants.hotwordSearchUrl, "");
        if (TextUtils.isEmpty(searchUrl)) {
            finish();
            return;
        }
        String keyword = getIntent().getStringExtra("keyword");
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(UrlBuilder.local(searchUrl + NetworkUtils.encode(keyword == null ? "" : keyword)));
    }
}
