/*
 * Contract for web page screens. A page can come from a plain url or a PageSource, can be shown as
 * a full fragment or a bottom sheet, and always takes a title and an auth mode. The companion
 * fills in the default title and auth.
 */
package ru.dalvoza

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import io.reactivex.Single
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.design.dialog.BottomSheetWithRouterFragment
import ru.dalvoza.presentation.webpage.WebPageFragment
import webpage.PageSource
import webview.WebViewAuthType

interface WebPageNavigator {

    /**
     * Takes the url string directly, whereas the source variant below takes a PageSource, which
     * exposes its url as a Single.
     */
    fun createWebPageFragmentFromUrl(
        url: String,
        title: ScreenTitle,
        viewAuth: WebViewAuthType
    ): WebPageFragment

    fun createWebPageFragmentFromSource(
        source: PageSource,
        title: ScreenTitle,
        viewAuth: WebViewAuthType
    ): WebPageFragment

    fun createWebPageBottomSheet(
        source: PageSource,
        title: ScreenTitle,
        viewAuth: WebViewAuthType
    ): BottomSheetWithRouterFragment

    /**
     * Wraps a url that is already known; getUrl emits it at once with no loading.
     */
    @Parcelize
    class WebPageUrl(val url: String) : PageSource {
        override fun getUrl(): Single<String> = Single.just(url)
    }

    companion object WebPageNavigatorDefaults {

        /**
         * Only the title is fixed to ScreenTitle.Default; auth can still be overridden and
         * defaults to WebViewAuthType.Default. The result is widened to Fragment.
         */
        fun createWebPageFragmentDefault(
            navigator: WebPageNavigator,
            url: String,
            viewAuth: WebViewAuthType = WebViewAuthType.Default
        ): Fragment {
            return navigator.createWebPageFragmentFromUrl(url, ScreenTitle.Default, viewAuth)
        }

        /**
         * Fixes both title and auth to their defaults. The bottom sheet is returned as a
         * DialogFragment, which BottomSheetWithRouterFragment must extend for this to compile.
         */
        fun createWebPageBottomSheetDefault(
            navigator: WebPageNavigator,
            source: PageSource,
        ): DialogFragment {
            return navigator.createWebPageBottomSheet(source, ScreenTitle.Default, WebViewAuthType.Default)
        }
    }
}
