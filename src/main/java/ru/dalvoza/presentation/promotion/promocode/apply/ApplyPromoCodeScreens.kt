package ru.dalvoza.presentation.promotion.promocode.apply

import android.os.Parcelable
import ru.dalvoza.domain.cart.Cart
import scanner.BasePresenter2 as BasePresenter
import codescanner.CodeScannerRouter
import kotlinx.parcelize.Parcelize
import locator.ServiceLocator
import app.layout.AppModule
import app.promotion2.PromoCodeApplyPresenterFactory
import app.promotion2.PromotionComponentHolder
import app.promotion2.PromotionComponentHolderStatic
import scanner.ScannerConfiguration
import ru.dalvoza.domain.order.CartDeliveryType
import kotlin.properties.ReadOnlyProperty

object ApplyPromoCodeScreens {
    /**
     * The lambda runs on every read, so each access queries the service locator again.
     */
    private val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }

    /** The code scanner router the apply screen opens the scanner with and reads its result from. */
    val routerResolver: CodeScannerRouter
        get() = codeScannerRouter

    /** What the scanner screen returns: the cart with the scanned promo code applied. */
    @Parcelize
    class ApplyPromoCodeResult(
        val cart: Cart,
    ) : Parcelable

    @Parcelize
    class CartPromoCodeInput(
        val cart: Cart,
    ) : Parcelable

    @Parcelize
    class ApplyPromoCodeInput(
        val cart: Cart,
        val deliveryType: CartDeliveryType,
    ) : Parcelable

    @Parcelize
    class ApplyPromoCodeScreen(
        private val input: ApplyPromoCodeInput,
    ) : ScannerConfiguration.Presentation.PresenterFactory() {
        override fun createPresenter(): BasePresenter<*> {
            // The promotion component holder is built on first use.
            val holder = PromotionComponentHolderStatic.instance
                ?: PromotionComponentHolder(
                    AppModule(),
                    // These components must already be set, or building the holder fails.
                    core.AppComponent.INSTANCE,
                    app.di.AppComponent.INSTANCE,
                ).also { PromotionComponentHolderStatic.instance = it }

            val presenterFactory: PromoCodeApplyPresenterFactory = holder
                .promotionComponent()
                .applyPresenter
                .get()

            // The presenter receives both the cart and the delivery type.
            return presenterFactory.createPresenter(input)
        }
    }
}
