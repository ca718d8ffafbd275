/*
 * Shows a web page as the whole screen: a WebView built in code becomes the content view, and the
 * launching Intent supplies the title and the URL to load.
 */
package com.my.phone.finder;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page EXTRA_URL under the title EXTRA_TITLE.
 */
public class Wwwww extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // A missing extra makes getStringExtra return null, so the title is then null.
        setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
        webView.loadUrl(getIntent().getStringExtra("EXTRA_URL"));
    }
}
