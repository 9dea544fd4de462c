/*
 * Creates web page screens: a URL is wrapped as WebPageNavigator.WebPageUrl and goes through the
 * same path as any WebPageSource to WebPageFragment.newInstance. The bottom-sheet variant wraps a
 * WebPageScreen in a BottomSheetWithRouterFragment through its arguments.
 */
package ru.dalvoza

import android.os.Bundle
import webpage.WebPageSource
import webview.WebViewAuthType
import ru.dalvoza.presentation.design.dialog.BottomSheetWithRouterFragment
import ru.dalvoza.presentation.design.dialog.PropagateResultKeys
import ru.dalvoza.presentation.webpage.WebPageFragment

class ScreenFactoryImpl : CommonRouter {

    override fun createWebPageFragmentFromUrl(
        url: String,
        title: ScreenTitle,
        authType: WebViewAuthType
    ) = createWebPageFragmentFromSource(WebPageNavigator.WebPageUrl(url), title, authType)

    override fun createWebPageFragmentFromSource(
        source: WebPageSource,
        title: ScreenTitle,
        authType: WebViewAuthType
    ) = WebPageFragment.newInstance(source, authType, title)

    override fun createWebPageBottomSheet(
        source: WebPageSource,
        title: ScreenTitle,
        authType: WebViewAuthType
    ): BottomSheetWithRouterFragment {
        // The sheet gets an empty propagated-result-key list and
        // ARG_DISMISS_ON_RESTORE_INSTANCE_STATE set to false.
        val screen = WebPageScreen(source, title, authType)
        val propagateResultKeys = emptyList<String>()
        val fragment = BottomSheetWithRouterFragment()
        // Existing arguments are extended in place; when the fragment has none, a new Bundle is
        // made here.
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("ARG_SCREEN", screen)
        arguments.putParcelable("ARG_PROPAGATE_RESULT_KEYS", PropagateResultKeys(propagateResultKeys))
        arguments.putBoolean("ARG_DISMISS_ON_RESTORE_INSTANCE_STATE", false)
        // Needed when the Bundle was newly created, since the keys were written into a Bundle the
        // fragment did not yet hold.
        fragment.arguments = arguments
        return fragment
    }
}
