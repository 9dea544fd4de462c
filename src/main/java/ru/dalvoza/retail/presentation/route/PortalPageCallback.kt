/*
 * Replaces the root of the given router with an in-app web page for the route's URL, tagged with
 * the deep-route source.
 */
package ru.dalvoza.retail.presentation.route

import app.navigation.route
import app.navigation.RootCommand
import app.navigation.ReplaceCommand
import locator.ServiceLocator
import ru.dalvoza.ScreenTitle
import ru.dalvoza.WebPageNavigator
import webview.WebViewAuthType
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute.DeepRouteSource
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

/**
 * Колбэк для открытия веб-страницы внутри приложения
 */
internal class PortalPageCallback(
    private val navigator: PortalPageRouteNavigator,
    private val urlRoute: UrlRoute,
    private val source: DeepRouteSource,
) : (RootCommand) -> Unit {

    /**
     * The page is created with the default screen title and default WebView auth type. Because
     * this is a ReplaceCommand, the current root screen is swapped out instead of stacked on.
     */
    override fun invoke(router: RootCommand) {
        router.dispatch(
            ReplaceCommand(
                ServiceLocator.get(WebPageNavigator::class.java)
                    .createWebPageFragmentFromUrl(urlRoute.url, ScreenTitle.Default, WebViewAuthType.Default)
                    .also { fragment ->
                        fragment.setRouteSource(source)
                    }
                    .route()
            )
        )
    }
}
