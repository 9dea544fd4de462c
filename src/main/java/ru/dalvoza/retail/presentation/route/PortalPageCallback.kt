package ru.dalvoza.retail.presentation.route

import locator.ServiceLocator
import routing.Replace
import routing.Router
import routing.toScreen
import ru.dalvoza.WebPageNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute.DeepRouteSource
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

/**
 * Колбэк для открытия веб-страницы внутри приложения
 */
internal class PortalPageCallback(
    private val navigator: PortalPageRouteNavigator,
    private val urlRoute: UrlRoute,
    private val source: DeepRouteSource,
) : (Router) -> Unit {

    /**
     * Replace swaps out the current screen instead of stacking a new one, so back does not return
     * to it.
     */
    override fun invoke(router: Router) {
        // The route source is attached to the web page fragment before it becomes a screen.
        router.executeCommands(
            Replace(
                ServiceLocator.get(WebPageNavigator::class.java)
                    .createWebPageFragmentFromUrl(urlRoute.url)
                    .also { fragment ->
                        fragment.setRouteSource(source)
                    }
                    .toScreen()
            )
        )
    }
}
