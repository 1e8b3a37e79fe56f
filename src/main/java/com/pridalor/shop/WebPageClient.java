/*
 * Keeps navigation inside the activity's WebView: each requested link is loaded into the stored
 * view and reported as handled. The loading dialog is shown when a page starts and dismissed when
 * it finishes, so it covers each navigation.
 */
package com.pridalor.shop;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridalor.yyt.util.UiUtils;

class WebPageClient extends WebViewClient {
    private WebView webView;
    final MainWebViewActivity activity;

    public WebPageClient(MainWebViewActivity activity, WebView _webView) {
        this.activity = activity;
        this.webView = _webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        UiUtils.dismissDialog(activity.loadingDialog);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        UiUtils.showDialog(activity.loadingDialog);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }
};
