package ru.dalvoza.presentation.webpage

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * The web view's client: reports each loaded page's title to [onTitle], lets [onOverrideUrlLoading]
 * take links the screen handles itself, and reports a failed main page to [onError].
 */
class LinkPushProcessor(
    @Suppress("unused") private val fragment: Fragment,
    private val onTitle: (title: String) -> Unit,
    private val onOverrideUrlLoading: (url: String) -> Boolean,
    private val onError: () -> Unit,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        return onOverrideUrlLoading(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.title?.takeIf { it.isNotBlank() }?.let(onTitle)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) onError()
    }
}
