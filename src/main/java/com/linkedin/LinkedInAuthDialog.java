/*
 * Shows the LinkedIn authorization page of a request token in a title-less dialog holding a
 * WebView. Every navigation is checked against LinkedInHelper.OAUTH_CALLBACK_URL. Navigations that
 * match are not loaded. Instead, the oauth_verifier parameter is taken from the URL, all three
 * OnVerifyListener methods are called in order, and the dialog closes.
 */
package com.linkedin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;

/**
 * The LinkedIn sign-in page in a dialog. When the page goes to the callback URL, the verifier that
 * it carries is handed to the OnVerifyListener; closing the dialog calls the cancel listener.
 */
public class LinkedInAuthDialog extends Dialog {

    public interface OnVerifyListener {
        void onVerify(String verifier, LinkedInRequestToken accessToken);

        void onVerify(String verifier);

        void onLoadedURI(Uri uri);
    }

    public interface OnLoadCancelDialogLinkedInListioner {
        void onCancel();
    }

    /**
     * Passed back to onVerify together with the verifier, in the parameter that the interface
     * names accessToken.
     */
    private final LinkedInRequestToken requestToken;
    private final OnVerifyListener onVerifyListener;

    public LinkedInAuthDialog(Context context, LinkedInRequestToken requestToken, OnVerifyListener onVerifyListener,
                              final OnLoadCancelDialogLinkedInListioner onCancelListener) {
        super(context);
        this.requestToken = requestToken;
        this.onVerifyListener = onVerifyListener;
        // Only a cancel, such as the back key, reaches this; the dismiss after a successful
        // callback does not call the cancel listener, so the caller gets one outcome or the other.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WebView webView = new WebView(getContext());
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every other page of the sign-in flow
                // itself.
                if (!url.startsWith(LinkedInHelper.OAUTH_CALLBACK_URL)) {
                    return false;
                }
                Uri uri = Uri.parse(url);
                // Null when the callback URL has no oauth_verifier parameter, and passed on as
                // null.
                String verifier = uri.getQueryParameter("oauth_verifier");
                onVerifyListener.onVerify(verifier, requestToken);
                onVerifyListener.onVerify(verifier);
                onVerifyListener.onLoadedURI(uri);
                dismiss();
                // Returning true stops the WebView from trying to load the custom-scheme callback
                // URL.
                return true;
            }
        });
        webView.loadUrl(requestToken.getAuthorizationUrl());
    }
}
