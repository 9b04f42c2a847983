/*
 * Shows a news article in a WebView with a back button, a title and a share button. onCreate reads
 * the url and dataBean extras, turns on JavaScript and DOM storage, sets a plain WebViewClient and
 * loads the url. share sends the title and url as plain text, and back steps through the page
 * history before leaving. onDestroy destroys the WebView before the activity goes.
 */
package com.app.sportydy.function.news.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.sportydy.R
import com.app.sportydy.function.news.bean.TopicInfoData

/**
 * A news article: extras "url" (its page) and "dataBean" (the list item, for the title and
 * sharing).
 */
class NewsH5Activity : AppCompatActivity() {

    private var url: String? = null
    private var dataBean: TopicInfoData.DataBean? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_h5)
        url = intent.getStringExtra("url")
        dataBean = intent.getParcelableExtra("dataBean")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_news_title).text = dataBean?.title ?: ""
        findViewById<ImageView>(R.id.iv_share).setOnClickListener { share() }
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps taps on links inside this WebView instead of handing them to
        // an outside browser.
        webView.webViewClient = WebViewClient()
        load()
    }

    private fun load() {
        // With no url extra, nothing loads and the page stays blank.
        url?.let { findViewById<WebView>(R.id.webView).loadUrl(it) }
    }

    // Hands the article's title and address to the system share sheet.
    private fun share() {
        // Without a url there is nothing to share, so the button does nothing.
        val link = url ?: return
        // listOfNotNull drops a missing title, so the text is the title and url on two lines, or
        // just the url.
        val text = listOfNotNull(dataBean?.title, link).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, dataBean?.title)
            .putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, "分享到"))
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.webView)
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.webView)?.destroy()
        super.onDestroy()
    }
}
