/*
 * Shows a product's picture-and-text details in a WebView loaded from the url extra, with zoom
 * support and a ProductGraphicWebViewClient given this activity and the WebView. onResume
 * refreshes the cart badge from the application's cart items and, together with onPause, reports
 * page start and end under logTag. onDestroy dismisses the loading dialog and tears the WebView
 * down. The bottom buttons open the home and cart screens.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

/**
 * 商品图文详情
 * 
 */
public class ProductGraphicActivity extends BaseActivity2<Void> {
    private final String logTag = "ProductGraphicActivity";
    
    private WebView webView;
    private String url;
    private TextView emptyView;
    LoadingDialog loadingDialog;
    private RelativeLayout container;
    
    private ArrayList<Product> productList = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_graphic);
        loadingDialog = new LoadingDialog(this);
        initGestureDetector();
    }
    
    protected void initGestureDetector() {
        ((TextView) findViewById(R.id.txt_graphic_title)).setText("图文详情");
        emptyView = (TextView)findViewById(R.id.txt_cart_badge);
        productList = new ArrayList<Product>();
        
        // getStringExtra returns null when the extra is absent, and that value goes straight to
        // loadUrl.
        url = getIntent().getStringExtra("url");
        container = (RelativeLayout)findViewById(R.id.webview_container);
        
        webView = (WebView)findViewById(R.id.graphic_detail_webview);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        // The client is set before loadUrl so that it also handles this first load.
        webView.setWebViewClient(new ProductGraphicWebViewClient(ProductGraphicActivity.this, webView));
        webView.loadUrl(url);

        setGestureEnabled(true);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        productList = userStore.loadProducts(app);
        productList = app.getCartItems();
        // Runs on every resume, so the badge follows the cart items the application holds each
        // time the screen returns.
        UiUtils.setBadgeVisibility(productList, emptyView);
        
        StatisticsAgent.onPageStart(logTag);
        StatisticsAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        StatisticsAgent.onPageEnd(logTag);
        StatisticsAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it is not left attached to a finishing window.
        UiUtils.dismissDialog(loadingDialog);
        super.onDestroy();
        // The WebView is removed from its container and emptied before destroy(), which expects it
        // to be out of the view hierarchy.
        container.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    
    /**
     * 点击事件处理
     */
    public void doClick(View view) {
        switch (view.getId()) {
        case R.id.btn_graphic_back:
            finish();
            break;
            
        case R.id.btn_bottom_nav_home:
            navigateTo(MainActivity.class, null);
            break;
            
        case R.id.btn_bottom_nav_cart:
            navigateTo(ShopCartActivity.class, null);
            break;
        }
    }
}
