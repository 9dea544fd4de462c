/*
 * Implements PromotionPresenterFactory by passing the results of the fourteen dependency
 * providers, plus the caller's two arguments, straight into the PromotionPresenter constructor.
 */
package app.promotion2

import app.deeplink2.OpenSource
import ru.dalvoza.presentation.promotion.details.PromotionDetailsDependencies
import ru.dalvoza.presentation.promotion.details.PromotionPresenter
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl

/**
 * Builds the promotion details presenter: each call takes every dependency from its provider
 * anew and adds the screen's visibility-aware subscription and where it was opened from.
 */
class PromotionDetailsPresenterFactory(
    private val dependencies: PromotionDetailsDependencies
) : PromotionPresenterFactory {

    /**
     * The arguments are positional, so their order must match the constructor's parameters, with
     * wrapper and openSource last. Whether each get() returns a fresh or a shared instance depends
     * on how that provider was bound.
     */
    override fun createPresenter(wrapper: FragmentViewVisibilityAwareSubscriptionImpl, openSource: OpenSource): PromotionPresenter =
        PromotionPresenter(
            dependencies.schedulerProvider.get(),
            dependencies.authRepository.get(),
            dependencies.profileRepository.get(),
            dependencies.promotionReadUseCase.get(),
            dependencies.authSession.get(),
            dependencies.productRepository.get(),
            dependencies.orderRepository.get(),
            dependencies.wishlistRepository.get(),
            dependencies.reviewRepository.get(),
            dependencies.categoryRepository.get(),
            dependencies.brandRepository.get(),
            dependencies.errorReporter.get(),
            dependencies.resourceProvider.get(),
            dependencies.referralStoreFactory.get(),
            wrapper,
            openSource
        )
}
