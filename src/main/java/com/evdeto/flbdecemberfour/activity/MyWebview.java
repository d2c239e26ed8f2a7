package com.evdeto.flbdecemberfour.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.view.TitleView;

/**
 * Shows the page of the "url" extra under a title bar showing the "title" extra.
 */
public class MyWebview extends AppCompatActivity {
    @BindView(R.id.title_template)
    TitleView title;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("title"));
        // Links open in this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
