package ru.dalvoza.presentation.webpage

import android.webkit.WebView
import ru.dalvoza.presentation.base.LifecyclePresenter

/** What the web page screen asks of its presenter. */
interface WebPagePresenterContract : LifecyclePresenter {
    /** A message the page posted through the JavaScript bridge. */
    fun onBroadcast(json: String)

    /** The customer signed in (from the auth flow this screen opened). */
    fun onAuthorized()

    fun onBackClicked()

    /** Whether the screen handles [url] itself instead of the web view loading it. */
    fun onOverrideUrlLoading(url: String): Boolean

    fun clearCache(webView: WebView)
}
