package app.di10

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.payment2.WebViewConfig

/**
 * Custom implementation of [WebViewClient] that delegates URL override decisions to the url processor.
 *
 * @property urlHolder holder of the url processor
 */
internal class UrlOverrideWebViewClient(val urlHolder: WebViewConfig) : WebViewClient() {

    /**
     * Both overloads ask the same processor, so older and newer WebView callbacks decide the same
     * way.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return urlHolder.urlProcessor.test(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request reaches the processor as a null URL.
        return urlHolder.urlProcessor.test(request?.url?.toString())
    }
}
