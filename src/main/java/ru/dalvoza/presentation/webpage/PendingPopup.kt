package ru.dalvoza.presentation.webpage

import android.os.Message
import android.webkit.WebView

/**
 * A new window a page asked for: the new screen's web view is set on [transport], then
 * [resultMsg] is sent so the page loads into it.
 */
class PendingPopup(
    val transport: WebView.WebViewTransport,
    val resultMsg: Message,
)
