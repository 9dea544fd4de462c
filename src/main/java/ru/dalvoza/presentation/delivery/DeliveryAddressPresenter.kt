/*
 * Runs the checkout step that picks a delivery address. It holds the chosen address and the detail
 * text, asks the view for a chooser, and on each selection either requests a delivery quote for
 * the cart products or marks a stateless step ready. onFirstViewAttach blanks the view, tracks the
 * screen event, fills the fields from strategy.initialAddress, then selects that address or opens
 * the chooser. selectAddress disposes any running quote through cancelQuote before starting a new
 * one, so only the latest address can update the view.
 */
package ru.dalvoza.presentation.delivery

import addressdetails.toAddressDetails
import analytics2.AnalyticsEvent2
import app.delivery3.TimedAmount
import message.DeliveryMessage
import rx.plusAssign
import ru.dalvoza.CheckoutStep
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.address.choose.AddressChooseStrategy as AddressChooseRequest
import ru.dalvoza.domain.cart.GetCartDeliveryDetailsUseCase
import ru.dalvoza.domain.cart.NotEnoughItemForCartException
import ru.dalvoza.domain.delivery.DeliveryImpossibleException
import ru.dalvoza.domain.order.Address
import ru.dalvoza.presentation.base.moxy.BasePresenter
import app.analytics2.EventSink

class DeliveryAddressPresenter(
    private val rxSchedulers: SchedulerProvider,
    private val getCartDeliveryDetails: GetCartDeliveryDetailsUseCase,
    private val request: CheckoutStep,
    private val showChooserOnStart: Boolean,
    private val strategy: AddressInput,
    private val analytics: EventSink,
    private val resourceManager: DeliveryMarker
) : BasePresenter<DeliveryView>() {

    /**
     * Null until selectAddress produces a step. It is cleared at the start of every selection and
     * stays null when the quote fails.
     */
    var pendingDelivery: CheckoutStep.CheckoutStepItem? = null

    /**
     * Disposes the quote in flight. It is set only in the ProductsStep branch, then invoked and
     * cleared by the next selectAddress.
     */
    private var cancelQuote: (() -> Unit)? = null

    /**
     * Read once at construction. When it is null, no address is selected and every text field
     * starts as an empty string.
     */
    private val initialData = strategy.initialAddress

    var selectedAddress: Address? = initialData?.address

    /**
     * These fields default to "" when initialData or its details are null. They are shown once at
     * first attach and then only track the user's typing.
     */
    var firstLine: CharSequence = initialData?.details?.firstLine ?: ""
    var secondLine: CharSequence = initialData?.details?.secondLine ?: ""
    var thirdLine: CharSequence = initialData?.details?.thirdLine ?: ""

    var note: CharSequence = initialData?.details?.note ?: ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Blanks the address, the loading flag and the details first; selectAddress fills them in
        // again once an address is known.
        viewState.showAddress(null)
        viewState.showLoading(false)
        viewState.showDetails(null)

        analytics
            .track(AnalyticsEvent2.create(AnalyticsScreen.CART_DELIVERY_ADDRESS, null))

        viewState.showFields(
            firstLine,
            secondLine,
            thirdLine,
            note
        )

        // The button is enabled only when an initial address exists.
        viewState.setButtonEnabled(selectedAddress != null)

        // With no initial address, the chooser opens only if showChooserOnStart is set. With one,
        // its quote is requested straight away.
        if (initialData == null) {
            if (showChooserOnStart) {
                showAddressChooser()
            }
        } else {
            selectAddress(initialData.address)
        }
    }

    /** The detail fields as the user types them: flat, entrance, floor and the comment. */
    fun onFlatChanged(text: CharSequence) {
        firstLine = text
    }

    fun onEntranceChanged(text: CharSequence) {
        secondLine = text
    }

    fun onFloorChanged(text: CharSequence) {
        thirdLine = text
    }

    fun onCommentChanged(text: CharSequence) {
        note = text
    }

    fun showAddressChooser() {
        // ChooseAddress, EnterManuallyAddress and ClarifyAddress pass the current selection on,
        // and the last two both map to EnterManually. UnspecifiedAddress drops it. Because this
        // when is used as a value, a new AddressInput subtype needs a branch here.
        val chooseRequest = when (strategy) {
            is AddressInput.ChoosableAddressInput.ChooseAddress -> {
                AddressChooseRequest.Choosable.ChooseAddress(
                    selectedAddress
                )
            }
            is AddressInput.ChoosableAddressInput.UnspecifiedAddress -> {
                AddressChooseRequest.Choosable.Unspecified
            }
            is AddressInput.EnterManuallyAddress -> {
                AddressChooseRequest.EnterManually(
                    selectedAddress
                )
            }
            is AddressInput.ClarifyAddress -> {
                AddressChooseRequest.EnterManually(
                    selectedAddress
                )
            }
        }
        viewState.showChooser(chooseRequest)
    }

    fun selectAddress(address: Address) {
        selectedAddress = address
        // The old result and the running quote are dropped first, so a late reply for a previous
        // address cannot overwrite this one.
        pendingDelivery = null
        cancelQuote?.invoke()
        cancelQuote = null

        val request = this.request
        when (request) {
            is CheckoutStep.ProductsStep -> {
                val products = request.products
                // The quote runs on the io scheduler and reports on the main one. doOnSubscribe
                // hides the content until success or a handled error shows it again.
                val quote = getCartDeliveryDetails.execute(
                    GetCartDeliveryDetailsUseCase.Params(
                        address = address.name,
                        products = products
                    )
                )
                    .subscribeOn(rxSchedulers.ioScheduler)
                    .observeOn(rxSchedulers.mainScheduler)
                    .doOnSubscribe { viewState.hideContent() }
                    .doOnSuccess { viewState.showContent() }
                    .subscribe(
                        { timedPrice ->
                            pendingDelivery = CheckoutStep.ProductsStep.DeliveryStep(TimedAmount(timedPrice.dateTime, timedPrice.price))
                            // pendingDelivery now holds the quoted date and price as a
                            // DeliveryStep, and the view gets the address details with the button
                            // enabled.
                            viewState.showAddress(address.toAddressDetails())
                            viewState.showLoading(true)
                            viewState.showDetails(null)
                            viewState.setButtonEnabled(true)
                        },
                        { error ->
                            when (error) {
                                is DeliveryImpossibleException -> {
                                    // Delivery is impossible: the address is still shown with a
                                    // resource message, the button is disabled, and
                                    // pendingDelivery stays null.
                                    viewState.showLoading(false)
                                    viewState.showAddress(address.toAddressDetails())
                                    viewState.showDetails(
                                        DeliveryMessage.ResourceMessage(
                                            // string resource id
                                            2131951995
                                        )
                                    )
                                    viewState.setButtonEnabled(false)
                                    viewState.showContent()
                                }
                                is NotEnoughItemForCartException -> {
                                    // Unlike the branch above, this one leaves the shown address
                                    // untouched and only adds the message and disables the button.
                                    viewState.showLoading(false)
                                    viewState.showDetails(
                                        DeliveryMessage.ResourceMessage(
                                            // string resource id
                                            2131951996
                                        )
                                    )
                                    viewState.setButtonEnabled(false)
                                    viewState.showContent()
                                }
                                else -> {
                                    // Other errors skip showContent, so the content stays hidden
                                    // as doOnSubscribe left it.
                                    viewState.showError(error)
                                }
                            }
                        }
                    )
                // The quote is kept in disposables and also wrapped in cancelQuote, so the next
                // selection can dispose just this subscription.
                disposables += quote
                cancelQuote = { quote.dispose() }
            }
            is CheckoutStep.StatelessStep -> {
                // No request is made here; the step is ready at once, and the button is enabled by
                // the last line of this method.
                pendingDelivery = CheckoutStep.StatelessStep.StatelessStepInstance()
                viewState.showAddress(address.toAddressDetails())
                viewState.showLoading(true)
                viewState.showDetails(null)
            }
        }
        // Runs after both branches. Because selectedAddress was just set, this enables the button
        // at once, even while the quote loads; a handled error later disables it.
        viewState.setButtonEnabled(selectedAddress != null)
    }
}
