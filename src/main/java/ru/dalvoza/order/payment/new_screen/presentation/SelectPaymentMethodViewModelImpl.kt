package ru.dalvoza.order.payment.new_screen.presentation

import app.delivery.target.DeliveryMethod
import com.arkivanov.decompose.ComponentContext
import delivery.DeliverySection
import com.arkivanov.decompose.DefaultComponentContext
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import message.DeliveryMessage
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.check.CheckResetter
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.employee.IsPelnelinRegistrationRequired
import ru.dalvoza.order.payment.R
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.Intent
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.Promotion
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore2

/**
 * The select-payment screen's view model for one prepared order: it makes that order's store
 * from the given factory when it is made, shows the store's states ([states]) and hands the
 * seller's taps to the store, or to the screen's host ([events]) where another screen must open.
 */
class SelectPaymentMethodViewModelImpl(
    storeFactory: SelectPaymentMethodStore2.Factory,
    val formatter: SelectPaymentMethodPresenter,
    val schedulerProvider: SchedulerProvider,
    val checkResetter: CheckResetter,
    val isPelnelinRegistrationRequired: IsPelnelinRegistrationRequired,
    componentContext: DefaultComponentContext,
    val preparedOrder: PreparedOrder,
) : ComponentContext by componentContext {

    val store: SelectPaymentMethodStore2 = storeFactory.create(preparedOrder)

    private val mapper = ScreenStatesMapper(this)
    private val eventSubject = PublishSubject.create<Event>()

    /** What the screen draws, as the store's state changes. */
    val states: Observable<SelectPaymentMethodState>
        get() = store.states().map { mapper(it) }

    /** Where the screen's host must go: another screen to open, or the order created. */
    val events: Observable<Event>
        get() = Observable.merge(
            eventSubject,
            store.states().ofType(ScreenState.Ready::class.java).map { Event.OrderCreated(it.order) },
        )

    sealed interface Event {
        data object OpenOfferTerms : Event
        data object OpenDiscountDetails : Event
        data class ChooseDeliveryAddress(val loaded: ScreenState.Loaded) : Event
        data class ChooseShop(val loaded: ScreenState.Loaded) : Event
        data object OpenDeliveryInfo : Event
        data object AddConsultant : Event
        data object EnterPromoCode : Event
        data object EditGuest : Event
        data object EditUser : Event
        data object BackToCart : Event
        data class OrderCreated(val order: Any) : Event
    }

    /** The notices above the order: that no payment method of the order can be taken here. */
    fun createNotices(loaded: ScreenState.Loaded): List<DeliveryMessage> =
        if (loaded.paymentMethods.none { it.isAvailable }) {
            listOf(DeliveryMessage.ResourceMessage(R.string.select_payment_no_method))
        } else {
            emptyList()
        }

    fun onRetryClick() = store.accept(Intent.Retry)

    fun onPaymentMethodSelected(item: PaymentMethodViewModel) {
        if (item.isAvailable) store.accept(Intent.SelectPaymentMethod(item.id))
    }

    fun onContinueClick() = store.accept(Intent.Continue)

    fun onOfferLinkClick() = eventSubject.onNext(Event.OpenOfferTerms)

    fun onDiscountDetails() = eventSubject.onNext(Event.OpenDiscountDetails)

    /** A tab or a way of pickup goes to the store; a tab's button opens the shop list, or the point or address choice. */
    fun onDeliveryMethodClick(loaded: ScreenState.Loaded, section: DeliverySection) = when (section) {
        is DeliverySection.Method -> store.accept(Intent.SelectDelivery(section))
        is DeliverySection.Place -> if (section.method == DeliveryMethod.Store) onShopClick(loaded) else onDeliveryAddressClick(loaded)
    }

    fun onDeliveryAddressClick(loaded: ScreenState.Loaded) = eventSubject.onNext(Event.ChooseDeliveryAddress(loaded))

    fun onShopClick(loaded: ScreenState.Loaded) = eventSubject.onNext(Event.ChooseShop(loaded))

    fun onDeliveryInfoClick() = eventSubject.onNext(Event.OpenDeliveryInfo)

    fun onAddConsultant() = eventSubject.onNext(Event.AddConsultant)

    fun onPromoCodeClick(promotion: Promotion) {
        promotion.code?.let { store.accept(Intent.ApplyPromoCode(it.value)) }
    }

    fun onPromoCodeRemoveClick(promotion: Promotion) {
        promotion.code?.let { store.accept(Intent.RemovePromoCode(it.value)) }
    }

    fun onApplyPromocodeClick() = eventSubject.onNext(Event.EnterPromoCode)

    fun onExpandClick() = store.accept(Intent.TogglePromotions)

    fun onRecipientClick() = store.accept(Intent.ToggleGuestRecipient)

    fun onGuestEditClick() = eventSubject.onNext(Event.EditGuest)

    fun onUserEditClick() = eventSubject.onNext(Event.EditUser)

    fun onSpendBonusesClick() = store.accept(Intent.ToggleSpendBonuses)

    fun onBackToCartClick() = eventSubject.onNext(Event.BackToCart)

    /** Makes the view model of one prepared order (SelectPaymentMethodViewModelFactory). */
    fun interface PaymentScreenState {
        fun create(componentContext: DefaultComponentContext, preparedOrder: PreparedOrder): SelectPaymentMethodViewModelImpl
    }
}
