/*
 * Shows a page in a WebView under a title bar, with both taken from the intent extras. The address
 * is loaded once, when the activity is created. The back arrow and system back both step back
 * through the page history before they close the activity. The WebView is destroyed together with
 * the activity.
 */
package com.app.sportydy.function.home.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.sportydy.R

/**
 * A web page inside the app: extras "url" (the address) and "title" (the bar's title).
 */
class CommonlyH5Activity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commonly_h5)
        // The arrow goes through onBackPressed, so it also steps back through the page history
        // before it leaves.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        // With no "title" extra, the bar shows an empty text instead of null.
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title") ?: ""
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links inside the page open here, not in a browser.
        webView.webViewClient = WebViewClient()
        // Loading starts only after the WebViewClient is set, so the first page already opens
        // inside the view.
        load()
    }

    private fun load() {
        // With no "url" extra, nothing is loaded and the WebView stays blank.
        intent.getStringExtra("url")?.let { findViewById<WebView>(R.id.webView).loadUrl(it) }
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.webView)
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy runs. The safe call skips this step when
        // the view cannot be found.
        findViewById<WebView>(R.id.webView)?.destroy()
        super.onDestroy()
    }
}
