/*
 * Shows the product screen's loading dialog while a page loads in its WebView and hides it when
 * loading finishes. The isShowing checks avoid showing or dismissing the dialog twice.
 */
package com.pridalor.shop;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductGraphicWebViewClient extends WebViewClient {

    final ProductGraphicActivity activity;

    private WebView webView;

    public ProductGraphicWebViewClient(ProductGraphicActivity activity,
            WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads every clicked link in this same WebView instead of another app; returning true
        // tells WebView that the load was handled here.
        webView.loadUrl(url);
        return true;
    }
}
