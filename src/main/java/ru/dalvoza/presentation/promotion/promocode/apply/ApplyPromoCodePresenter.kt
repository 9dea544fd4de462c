/*
 * Drives the apply-promo-code screen. It keeps the cart and delivery type handed in through
 * setCart and setDeliveryType. On apply, it sends them with the typed code to CartPromoCodeApplier
 * on the IO scheduler and handles the result on the main scheduler. Each outcome is tracked in
 * analytics first: a success then saves the code and shows the returned cart, and a failure clears
 * the input and shows the error text. start logs the screen view and forwards authorization
 * changes to the view, and every subscription is added to the base presenter's disposables.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import analytics2.AnalyticsEvent2
import analytics2.ApplyPromoCodeEvent
import ru.dalvoza.domain.cart.Cart
import message.DeliveryMessage
import app.promotion.PromotionUpdateUseCase
import ru.dalvoza.R
import ru.dalvoza.analytics.constants.ActionResult
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.cart.CartDataSourceWrapper
import ru.dalvoza.domain.cart.ClearCart
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromotionStateMapper
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.cart.CartPromoCodeApplier
import ru.dalvoza.presentation.cart.CartPromoCodeApplier.ApplyResult
import ru.dalvoza.product.MapPersonalPromotionToPromotionLabelViewModel
import io.reactivex.internal.functions.Functions
import app.analytics2.EventSink

class ApplyPromoCodePresenter(
    private val rxSchedulers: SchedulerProvider,
    private val cartPromoCodeApplier: CartPromoCodeApplier,
    private val analytics: EventSink,
    chooseLastSavedPromocode: PersonalPromoCodeFinder,
    private val resourceManager: ApplyPromoCodeDefaults,
    mapPersonalPromotionToPromotionLabelViewModel: MapPersonalPromotionToPromotionLabelViewModel,
    getPersonalPromocodeState: PromotionStateMapper,
    private val isAuthorized: AuthStateObservable,
    private val savePromocode: CartDataSourceWrapper,
    getSavedPromocodes: ClearCart,
    registerPromotionPromoCode: PromotionUpdateUseCase,
    private val authDataSource: AuthDataSource,
) : BasePresenter2<ApplyPromoCodeView>(), ApplyPromoCodeContract {
  /**
   * Set only through setCart; onApplyClick and refresh read it, so calling either before setCart
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var cart: Cart
  /**
   * Set only through setDeliveryType and read by the same two methods, with the same exception if
   * they run before it is set.
   */
  private lateinit var deliveryType: CartDeliveryType

  override fun onPromotionSelected(promotion: PersonalPromotion) {
    // A promotion with no promotionCode, or a null code, leaves the input field untouched.
    promotion.promotionCode?.code?.let(view::fillPromoCode)
  }


  override fun setDeliveryType(deliveryType: CartDeliveryType) {
    this.deliveryType = deliveryType
  }

  override fun onApplyClick(code: String) {
    // An empty code shows only the enter-promo-code hint, with nothing applied or tracked; a
    // non-empty blank code such as " " still goes to the applier.
    if (code.length == 0) {
      view.showMessage(DeliveryMessage.ResourceMessage(R.string.enter_promo_code))
      return
    }
    cartPromoCodeApplier
        .apply(cart, deliveryType, code)
        .subscribeOn(rxSchedulers.ioScheduler)
        .observeOn(rxSchedulers.mainScheduler)
        .doOnSubscribe { view.hideProgress() }
        .subscribe(
            { applyResult: ApplyResult? ->
              analytics.track(
                  when (applyResult!!) {
                    is ApplyResult.Success ->
                        ApplyPromoCodeEvent(ActionResult.SUCCESS, code)
                    is ApplyResult.Failure ->
                        ApplyPromoCodeEvent(ActionResult.FAILURE, code)
                  })
              // The code saved on success is the one the user typed, and the cart shown is the one
              // carried by the Success result, not the stored cart field.
              when (applyResult) {
                is ApplyResult.Success -> {
                  savePromocode.savePromoCode(code)
                  view.showCart(applyResult.cart)
                }
                is ApplyResult.Failure -> {
                  view.clearPromoCodeInput()
                  view.showMessage(DeliveryMessage.PlainText(applyResult.errorMessage))
                }
              }
            },
            view::showError)
            .also { disposables.addDisposable(it) }
  }

  override fun onPromotionApply(promotion: PersonalPromotion) {
    promotion.promotionCode?.code?.let(view::showPromoCode)
  }

  override fun refresh() {
    view.showPromotionsForCart(cart, deliveryType)
  }

  override fun onCartChanged(cart: Cart) = view.showCart(cart)

  override fun start() {
    analytics.track(AnalyticsEvent2.screen(AnalyticsScreen.CART_APPLY_PROMO_CODE, null))
    // Both auth streams are merged, so showAuth receives each value from either source in arrival
    // order; errors go to RxJava's missing-error handler and completion does nothing.
    authDataSource.observeAuthState()
        .mergeWith(isAuthorized.observeAuthorized())
        .subscribe(
            view::showAuth,
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
        )
        .also { disposables.addDisposable(it) }
  }

  override fun setCart(cart: Cart) {
    this.cart = cart
  }
}
