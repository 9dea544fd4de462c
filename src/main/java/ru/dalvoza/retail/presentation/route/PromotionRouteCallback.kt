package ru.dalvoza.retail.presentation.route

import app.deeplink.PromotionDeepLink
import locator.ServiceLocator
import routing.Replace
import routing.Router
import routing.toScreen
import ru.dalvoza.PromotionNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute.DeepRouteSource
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

/**
 * Колбэк навигатор для маршрута акции
 */
internal class PromotionRouteCallback(
    private val navigator: PromotionRouteNavigator,
    private val promotionRoute: PromotionDeepLink,
    private val source: DeepRouteSource,
) : (Router) -> Unit {

    /**
     * Replace swaps out the current screen instead of stacking, so back does not return to the
     * replaced screen.
     */
    override fun invoke(router: Router) {

        // The route source is attached to the promotion fragment before it becomes a screen.
        router.executeCommands(
            Replace(
                ServiceLocator.get(PromotionNavigator::class.java)
                    .createPromotionFragment(promotionRoute.promotionId)
                    .also { fragment ->
                        fragment.setRouteSource(source)
                    }
                    .toScreen()
            )
        )
    }
}
