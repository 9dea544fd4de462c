/*
 * Drives the promo code scanner screen. On start it locks scanning, hides the camera, shows a hint
 * and logs a screen view. Each entered code is sent to the cart applier along with the cart and
 * delivery type taken from the screen input. The request runs on the I/O scheduler and reports
 * back on the main scheduler. Its subscription is added to disposables.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import app.analytics2.EventSink
import ru.dalvoza.domain.cart.Cart
import scanner.BasePresenter2 as BasePresenter
import scanner.ContainerCallbacks
import analytics2.AnalyticsEvent2
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxkotlin.subscribeBy
import message.DeliveryMessage
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.presentation.cart.CartPromoCodeApplier
import rx.plusAssign
import ru.dalvoza.R

class ApplyPromoCodeScannerPresenter(
    private val cartPromoCodeApplier: CartPromoCodeApplier,
    val analytics: EventSink,
    private val rxSchedulers: SchedulerProvider,
    private val resourceManager: ApplyPromoCodeView2,
    input: ApplyPromoCodeScreens.ApplyPromoCodeInput,
) : BasePresenter<ContainerCallbacks>() {
    private val cart: Cart = input.cart
    private val deliveryType: CartDeliveryType = input.deliveryType

    /**
     * No state holder is supplied for this screen.
     */
    override fun createPresentation(): BasePresenter.StateHolder? = null

    override fun onCodeEntered(result: CachedCodeResult) {
        val promoCode = result.code

        // Scanning is switched off when the request is subscribed, before any result arrives.
        // Failures go to the view's error display.
        disposables += SingleDoOnSubscribe(
            cartPromoCodeApplier.apply(cart, deliveryType, promoCode)
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
        ) { view.setScanEnabled(false) }
            .subscribeBy(
                onError = view::showError,
                onSuccess = OnCodeEnteredResult(this, promoCode),
            )
    }

    override fun initialize() {
        view.setScanEnabled(false)
        view.setCameraVisible(false)
        // String resource with the scanner hint.
        view.showCodeInfo(DeliveryMessage.ResourceMessage(R.string.ca_pin_promo_scanner_hint))

        AnalyticsEvent2.screen(AnalyticsScreen.SCANNER, null)
            .also { analytics.track(it) }
    }
}
