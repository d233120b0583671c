/*
 * Loads the url from its intent extras into a WebView that fills the screen. It titles the action
 * bar with the title extra and closes on the up button. WebViewLauncher builds the intent with
 * both extras.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

/** A web page (privacy policy, user agreement) under the page's title, with an up button. */
public final class WebViewActivity extends BaseActivity {
    public static final WebViewLauncher launcher = new WebViewLauncher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links followed on the page load inside this WebView instead of
        // being handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The action bar is null under a theme without one; then neither the title nor the up
        // button is shown.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra("title"));
        }
        String url = getIntent().getStringExtra("url");
        // With no url extra the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home. Finishing returns to the calling screen instead
        // of starting a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class WebViewLauncher {
        public void start(Context context, String url, String title) {
            if (context != null) {
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("url", url)
                        .putExtra("title", title));
            }
        }

        /**
         * Same as start under a second name; both ignore a null context.
         */
        public void startWebView(Context context, String url, String title) {
            start(context, url, title);
        }
    }
}
