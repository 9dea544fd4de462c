/*
 * Maps each PaymentStore state to a UiScreenState that always carries the "payment" title and a
 * back action sending BackClicked, with the middle content chosen by the state's kind. Every
 * callback put into the view state only wraps an intent and passes it to accept, so the screen
 * reaches the store through this mapper and never directly.
 */
package ru.dalvoza.order.payment.new_payment.presentation

import message.DeliveryMessage
import paymentoptions.PaymentKind
import ru.dalvoza.R
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore
import screen.UiScreenState

/**
 * Turns the payment store's state into what the screen shows; the screen's actions go to the store
 * through [accept].
 */
internal class ViewStateMapper(
    private val resourceManager: PaymentResourceManager,
    private val accept: (PaymentStore.Intent) -> Unit,
) : (PaymentStore.State) -> UiScreenState<PaymentState> {

    /**
     * Runs for each new store state and builds new lambdas each time; only content(state) differs
     * between states.
     */
    override fun invoke(state: PaymentStore.State): UiScreenState<PaymentState> =
        UiScreenState(
            DeliveryMessage.PlainText(resourceManager.getString(R.string.payment)),
            content(state),
        ) { accept(PaymentStore.Intent.BackClicked) }

    /**
     * Card options get the small cards icon and other kinds get none, and time is always null. A
     * Failed state with no reason falls back to the generic error string. The QrCode amount uses
     * %.2f in the default locale, so 1234.5 becomes "1234,50" under a Russian locale and "1234.50"
     * under an English one.
     */
    private fun content(state: PaymentStore.State): PaymentState = when (state) {
        // A running payment shows the same spinner as loading; the option being paid is not shown.
        PaymentStore.State.Loading, is PaymentStore.State.Paying -> PaymentState.LoadingState
        is PaymentStore.State.ChoosingOption -> PaymentState.ContentState(
            options = state.options.map { option ->
                PaymentState.OptionState(
                    option = option.details,
                    icon = if (option.kind == PaymentKind.CardPaymentOption) R.drawable.ca_ic_small_cards else null,
                    text = option.details.name,
                    details = option.details.details,
                    time = null,
                    isAvailable = option.isAvailable,
                )
            },
            onOptionSelected = { option -> accept(PaymentStore.Intent.OptionSelected(option.option)) },
            showBeepToClientButton = state.canPayOnTerminal,
            onBeepClick = { accept(PaymentStore.Intent.BeepToClientClicked) },
            showOrderNotFound = state.orderNotFound,
        )
        is PaymentStore.State.QrCode -> PaymentState.QrCodeState(
            paymentLink = state.link,
            smsText = state.link,
            amount = String.format("%.2f", state.amount),
            onShare = { link -> accept(PaymentStore.Intent.ShareClicked(link)) },
            onShareSms = { text -> accept(PaymentStore.Intent.ShareBySmsClicked(text)) },
            onBeepClick = { accept(PaymentStore.Intent.BeepToClientClicked) },
            onChangeMethod = { accept(PaymentStore.Intent.ChangeMethodClicked) },
        )
        is PaymentStore.State.Failed -> PaymentState.ErrorState(
            title = resourceManager.getString(R.string.payment_error_title),
            description = state.reason ?: resourceManager.getString(R.string.something_went_wrong),
        )
    }
}
