/*
 * Reads a title and a URL from its intent extras. The title goes into a TitleBar in the theme
 * colour, and the URL is loaded in a WebView. startActivity is the entry that writes those extras.
 * The WebView created in onCreate is released in onDestroy.
 */
package com.wu.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.wu.common.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Shows a web page under a title bar whose back arrow closes the screen.
 */
public class WebActivity extends AppCompatActivity {

    private WebView webView;

    /**
     * The keys "title" and "url" must match those read in onCreate. A missing extra reads back as
     * null there, giving an empty title and a null URL.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wu_activity_web);

        TitleBar titleBar = findViewById(R.id.wu_web_titlebar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_theme_base));
        // The title bar's left arrow finishes the screen, which in turn reaches onDestroy and
        // frees the WebView.
        titleBar.setLeftClickListener(v -> finish());

        webView = findViewById(R.id.wu_web_view);
        // Links open inside this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView held since onCreate. After this call it must not be used again.
        webView.destroy();
        super.onDestroy();
    }
}
