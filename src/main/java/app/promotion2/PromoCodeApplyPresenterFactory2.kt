package app.promotion2

import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeScannerPresenter
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeScreens
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeView2
import ru.dalvoza.presentation.promotion.promocode.apply.PromocodeApplyDependencies

/**
 * Builds the apply-promo-code scanner presenter: each call takes every dependency from its
 * provider anew; the string resources come from the provider built as ApplyPromoCodeFactory id 0.
 */
class PromoCodeApplyPresenterFactory2(
    private val dependencies: PromocodeApplyDependencies
) : PromoCodeApplyPresenterFactory {

    override fun createPresenter(input: ApplyPromoCodeScreens.ApplyPromoCodeInput): ApplyPromoCodeScannerPresenter =
        ApplyPromoCodeScannerPresenter(
            dependencies.cartRouter.get(),
            dependencies.analyticsTracker.get(),
            dependencies.schedulers.get(),
            dependencies.promotionStoreFactory.get() as ApplyPromoCodeView2,
            input
        )
}
