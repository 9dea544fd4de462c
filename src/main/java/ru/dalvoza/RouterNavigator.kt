/*
 * Opens a web page by asking the service-located WebPageNavigator for a fragment built from the
 * URL, the title text and the auth type. The result is then dispatched to the root router as a
 * ReplaceCommand.
 */
package ru.dalvoza

import android.content.Context
import di.ServiceLocator
import app.navigation.ReplaceCommand
import app.navigation.RootCommand
import app.navigation.route
import webview.WebViewAuthType

class RouterNavigator(val context: Context, private val router: RootCommand) {

    fun navigateToScreen(url: String, title: String, authType: WebViewAuthType) {
        val screen = (ServiceLocator.get<WebPageNavigator>().createWebPageFragmentFromUrl(url, WebPageScreenTitle.ScreenTitleText(title), authType)).route()
        router.dispatch(ReplaceCommand(screen))
    }
}
