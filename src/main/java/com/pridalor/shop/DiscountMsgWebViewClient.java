/*
 * Ties a WebView's page loading to the activity's loading dialog. The dialog is shown when a page
 * starts and dismissed when it finishes. Every link the WebView would follow is loaded into the
 * WebView stored at construction instead.
 */
package com.pridalor.shop;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridalor.yyt.util.UiUtils;

class DiscountMsgWebViewClient extends WebViewClient {

    final DiscountMsgActivity activity;
    /**
     * Navigation target for shouldOverrideUrlLoading, which ignores the view passed to the
     * callback.
     */
    private WebView webView;

    public DiscountMsgWebViewClient(DiscountMsgActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 页面加载完成
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        UiUtils.dismissDialog(activity.loadingDialog);
    }

    /**
     * 页面开始加载
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A redirect or link starts a new page and shows the dialog again. onPageFinished then
        // closes it.
        UiUtils.showDialog(activity.loadingDialog);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads the URL in the stored WebView, then returns true so the WebView does not load it again.
        webView.loadUrl(url);
        return true;
    }
}
