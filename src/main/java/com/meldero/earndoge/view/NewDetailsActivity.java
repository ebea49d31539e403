/*
 * Shows one web page full screen in a WebView built in code, with no layout file.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * News details: shows the page of the news item whose address the navigation action hands on as
 * the "url" argument.
 */
public class NewDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links tapped on the page load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // getStringExtra returns null when the intent has no "url" extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
