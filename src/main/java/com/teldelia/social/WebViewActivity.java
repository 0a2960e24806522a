/*
 * Hosts a WebView for the sign-in page whose address comes in the starting intent. Every
 * navigation is checked against the callback URL, and the first one that matches ends the screen
 * instead of loading.
 */
package com.teldelia.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.twitter.helper.ConstantValues;

/**
 * The Twitter sign-in page at EXTRA_URL. When the page goes to the app's callback URL, the screen
 * closes with RESULT_OK and the "oauth_verifier" that the callback carries.
 */
public class WebViewActivity extends Activity {

    public static String EXTRA_URL = "extra_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_webview);

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(ConstantValues.TWITTER_CALLBACK_URL)) {
                    // Returning false lets the WebView load any other page as usual.
                    return false;
                }
                // The verifier is read from the callback's query string and is null if that
                // parameter is absent.
                setResult(RESULT_OK, new Intent().putExtra("oauth_verifier",
                        Uri.parse(url).getQueryParameter("oauth_verifier")));
                finish();
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
