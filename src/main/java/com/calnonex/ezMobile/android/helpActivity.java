/*
 * Shows one web page for the signed-in inspector in a WebView and closes on the close button. The
 * site root comes from the "url" entry of the SyncUrl preferences, falling back to
 * CommonConstant.MASTER_SITE_DOMAIN, and is joined with CommonConstant.JOB_LINK_URL before
 * formatting.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.calnonex.ezMobile.CommonConstant;

/**
 * FAQ screen (Options > FAQ): the web portal's FAQ page for the current inspector.
 */
public class helpActivity extends EzBaseActivity {
    private AppVariable mCurrApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // The application object must be an AppVariable whose CurrentUser is already set, because
        // the URL below reads its InspectorId.
        mCurrApp = (AppVariable) getApplicationContext();

        SharedPreferences sp = getSharedPreferences("SyncUrl", Context.MODE_PRIVATE);
        String masterSite = sp.getString("url", CommonConstant.MASTER_SITE_DOMAIN);
        WebView webView = (WebView) findViewById(R.id.webView1);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The joined string is the format pattern, so the placeholders in JOB_LINK_URL receive the
        // inspector id and then "faq".
        webView.loadUrl(String.format(masterSite + CommonConstant.JOB_LINK_URL, mCurrApp.CurrentUser.InspectorId, "faq"));

        ImageButton btnClose = (ImageButton) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
