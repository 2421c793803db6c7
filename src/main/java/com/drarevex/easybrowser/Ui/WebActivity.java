/*
 * Shows one web page in a WebView. The launching Intent's "title" extra becomes the window title,
 * and its "url" extra is loaded.
 */
package com.drarevex.easybrowser.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ly.mengjia.browser.R;

public class WebActivity extends Activity {

    /**
     * Public; SettingActivityTest reads it to check the loaded URL.
     */
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webView);
        // 页面内的跳转留在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
