package ru.dalvoza.presentation.promotion.promocode.apply

import android.os.Parcelable
import app.AppComponent
import ru.dalvoza.domain.cart.Cart
import codescanner.BasePresenter
import codescanner.CodeScannerRouter
import codescanner.MobileOutputParcelable
import data.DataComponent
import kotlinx.parcelize.Parcelize
import locator.ServiceLocator
import app.layout.AppModule
import app.promotion2.PromoCodeApplyPresenterFactory
import promotion.PromotionComponent
import app.promotion2.PromotionComponentHolder
import ru.dalvoza.domain.order.CartDeliveryType
import kotlin.properties.ReadOnlyProperty

object ApplyPromoCodeScreens {
    /**
     * The lambda runs on every read, so each access queries the service locator again.
     */
    private val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }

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
    ) : MobileOutputParcelable.Mode.PresenterFactory() {
        override fun createPresenter(): BasePresenter<*> {
            // The promotion component is built on first use.
            if (!PromotionComponentHolder::INSTANCE.isInitialized) {
                // These holders must already be set, or building the promotion component fails.
                val appComponent = AppComponent.AppComponentHolder.INSTANCE
                val dataComponent = DataComponent.Holder.INSTANCE
                PromotionComponentHolder.INSTANCE = PromotionComponent(AppModule(), appComponent, dataComponent)
            }

            // The cast throws if the provider returns another factory type.
            val presenterFactory = PromotionComponentHolder.INSTANCE
                .presenterComponent()
                .promoCodeApplyPresenterFactoryProvider
                .instance as PromoCodeApplyPresenterFactory

            // The presenter receives both the cart and the delivery type.
            return presenterFactory.createPresenter(input)
        }
    }
}
