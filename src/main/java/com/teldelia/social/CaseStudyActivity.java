/*
 * Opens a web page in an in-app screen whose toolbar shows the passed title in the event's colour;
 * both the page address and the title come from the starting intent, and the up arrow closes the
 * screen.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbetra.social.helper.GeneralHelper;

/**
 * Shows the page at the "url" extra in a WebView, under the "title" extra. The event info cards,
 * the contest's puzzle and the awards link all open their documents here.
 */
public class CaseStudyActivity extends AppCompatActivity {

    private WebView webView;
    private GeneralHelper generalHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_study);
        generalHelper = new GeneralHelper(this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        // The toolbar colour is the event colour string saved in preferences, parsed by
        // Color.parseColor.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript is switched on so that pages which need scripts render; a WebView leaves it
        // off by default.
        settings.setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Loads the address the caller put in "url". The client is set first, so redirects on this
        // first load also stay inside the view.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
