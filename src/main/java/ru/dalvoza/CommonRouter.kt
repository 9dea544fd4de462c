package ru.dalvoza

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import webview.WebViewAuthType

/**
 * The screens every feature may open: the web page screens of [WebPageNavigator], with shortcuts
 * that take a plain url and fill in the default title (and, unless given, the default auth type).
 */
interface CommonRouter : WebPageNavigator {

    fun createWebPageFragmentDefault(
        url: String,
        authType: WebViewAuthType = WebViewAuthType.Default,
    ): Fragment = createWebPageFragmentFromUrl(url, ScreenTitle.Default, authType)

    fun createWebPageBottomSheetDefault(url: String): DialogFragment =
        createWebPageBottomSheet(WebPageNavigator.WebPageUrl(url), ScreenTitle.Default, WebViewAuthType.Default)
}
