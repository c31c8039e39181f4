/*
 * Hosts a single WebView whose content and chrome both come from the launching intent. onCreate
 * sets up the header and back button, enables JavaScript and installs the client before calling
 * loadUrl, so the title callback is already in place for the first page. Each finished load copies
 * the page's document title into the header.
 */
package com.talnonex.marryapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.util.ToolUtils;

/**
 * Shows the page of the "url" extra. The header (back and the page title) is shown only when
 * "showHeader" is true. Back goes back in the page history first.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        View header = findViewById(R.id.show_people_header);
        // A missing extra reads as false, so callers must opt in; only a header that stays visible
        // is handed to ToolUtils.setStatusHeight.
        if (intent.getBooleanExtra("showHeader", false)) {
            ToolUtils.setStatusHeight(header);
        } else {
            header.setVisibility(View.GONE);
        }
        title = findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, so the text follows the current page; it is
                // written even when the header is GONE.
                title.setText(view.getTitle());
            }
        });
        webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
