/*
 * Keeps every link navigation inside the same WebView by loading each URL itself.
 */
package com.sysalor.notes.mvvm.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient

class UrlOverrideWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
