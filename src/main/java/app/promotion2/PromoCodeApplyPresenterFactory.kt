/*
 * Declares how an ApplyPromoCodeScannerPresenter is built from an ApplyPromoCodeInput;
 * PromotionComponent binds one through InstanceFactory.
 */
package app.promotion2

import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeScannerPresenter
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeScreens

interface PromoCodeApplyPresenterFactory {
    fun createPresenter(input: ApplyPromoCodeScreens.ApplyPromoCodeInput): ApplyPromoCodeScannerPresenter
}
