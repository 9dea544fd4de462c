package ru.dalvoza.order.payment.new_payment.domain

import android.os.Parcelable
import billing.PaymentMethodDetails
import bluetooth.BluetoothDevice2
import com.arkivanov.mvikotlin.core.store.Store
import kotlinx.parcelize.Parcelize
import paymentoptions.PaymentKind
import ru.dalvoza.WebPageSource
import ru.dalvoza.domain.order.OrderDetails
import ru.dalvoza.domain.order.SberbankPaymentSettings
import ru.dalvoza.domain.payment.PaymentInfo

/**
 * The payment of one order (an OrderSummary): the employee picks how the client pays, the payment
 * is started (card terminal, cash, payment page, SberPay or a QR code link) and the store waits
 * until the back end reports the order paid.
 */
interface PaymentStore : Store<PaymentStore.Intent, PaymentStore.State, PaymentStore.Label> {

    /** Whether [start] has already run on this store. */
    fun isStarted(): Boolean

    /** Loads the payment options of the order; later calls do nothing. */
    fun start()

    sealed interface Intent {
        /** Sent by [start]: load the options. */
        data object Start : Intent

        /** Pay with the option chosen before (a terminal screen closed without a terminal). */
        data object PayClicked : Intent

        /** Stop waiting: finish with the order's payment state as the back end has it now. */
        data object CancelClicked : Intent

        /** The code (payment id) sent along with the next payment request; null: none. */
        data class CodeChanged(val code: String?) : Intent

        /** After a failed payment: back to the choice of the payment option. */
        data object RetryClicked : Intent

        /** The card terminal to pay on. */
        data class DeviceSelected(val device: BluetoothDevice2) : Intent

        /**
         * A payment screen reported the payment made: wait until the order is paid, asking the
         * back end every [orderId] seconds (the interval the payment screen got; null: default).
         */
        data class OrderIdChanged(val orderId: Long?) : Intent

        data object BackClicked : Intent

        data class OptionSelected(val option: PaymentMethodDetails) : Intent

        /** Take the payment by card on a terminal. */
        data object BeepToClientClicked : Intent

        data class ShareClicked(val link: String) : Intent

        data class ShareBySmsClicked(val text: String) : Intent

        /** Leave the QR code for the list of options. */
        data object ChangeMethodClicked : Intent
    }

    sealed interface State : Parcelable {

        @Parcelize
        data object Loading : State

        /**
         * The options to choose from; [orderNotFound]: the back end did not find the order on the
         * last attempt; [canPayOnTerminal]: a card can be taken on a terminal here.
         */
        @Parcelize
        data class ChoosingOption(
            val options: List<Option>,
            val orderNotFound: Boolean,
            val canPayOnTerminal: Boolean,
        ) : State

        /** [option] is being paid with: a request or the wait for the payment runs. */
        @Parcelize
        data class Paying(val option: PaymentMethodDetails, val options: List<Option>) : State

        /** The client pays through [link], shown as a QR code; [amount] is the sum to pay. */
        @Parcelize
        data class QrCode(val link: String, val amount: Double, val options: List<Option>) : State

        /** The options could not be loaded. */
        @Parcelize
        data class Failed(val reason: String?) : State
    }

    /** A payment option of the order; [isAvailable]: this app and device can take it. */
    @Parcelize
    data class Option(
        val details: PaymentMethodDetails,
        val kind: PaymentKind,
        val isAvailable: Boolean,
    ) : Parcelable

    sealed interface Label {
        /** Choose the card terminal. */
        data object OpenTwoCanStart : Label

        data class OpenTwoCanWithDevice(val device: BluetoothDevice2, val payment: PaymentInfo) : Label

        /** Card payment through Pelnelin, without a terminal of its own. */
        data class OpenTwoCanWithoutDevice(val payment: PaymentInfo) : Label

        data class ShareReferralLink(val link: WebPageSource) : Label

        data class ShareReferralLinkBySms(val link: WebPageSource) : Label

        data class PaymentFailed(val reason: String) : Label

        data class PaymentCompleted(val result: OrderDetails) : Label

        data class PayWithSberPay(val invoice: SberbankPaymentSettings) : Label

        /** The cash payment screen of [payment]. */
        data class OpenTwoCanDetails(val payment: PaymentInfo) : Label

        data class OpenUrl(val url: String) : Label
    }
}
