/*
 * Replaces the current root with the promotion screen for the deep link's promotionId, tagged with
 * the deep-route source.
 */
package ru.dalvoza.retail.presentation.route

import app.navigation.route
import app.navigation.RootCommand
import app.navigation.ReplaceCommand
import app.deeplink.PromotionDeepLink
import locator.ServiceLocator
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
) : (RootCommand) -> Unit {

    override fun invoke(router: RootCommand) {

        // ReplaceCommand swaps out the current screen, so back navigation does not return to it
        // the way it would after a forward command.
        router.dispatch(
            ReplaceCommand(
                ServiceLocator.get(PromotionNavigator::class.java)
                    .createPromotionFragment(promotionRoute.promotionId)
                    .also { fragment ->
                        fragment.setRouteSource(source)
                    }
                    .route()
            )
        )
    }
}
