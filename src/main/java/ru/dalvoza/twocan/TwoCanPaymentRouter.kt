package ru.dalvoza.twocan

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.delivery2.TerminalDevice
import app.navigation.FragmentRoute
import kotlinx.parcelize.Parcelize
import ru.dalvoza.AwaitPaymentResult
import ru.dalvoza.domain.payment.PaymentInfo
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

/**
 * Opens the 2can card payment flow (terminal choice, card payment, Pelnelin registration) and the
 * cash payment, and hands their results back to the screens that opened them.
 */
interface TwoCanPaymentRouter {

    /** [listener] receives what the user did on the terminal choice screen. */
    fun observeTerminalChoice(fragment: Fragment, listener: (Result) -> Unit)

    fun createChooseTerminalScreen(): FragmentRoute

    /** The card payment of [context] through Pelnelin, with no particular terminal. */
    fun createTwoCanPaymentScreen(context: PaymentInfo): FragmentRoute

    fun createPelnelinRegistrationScreen(): FragmentRoute

    /** The card payment of [context] on the terminal [device]. */
    fun createTwoCanPaymentForDevice(device: TerminalDevice, context: PaymentInfo): FragmentRoute

    fun createCashPaymentScreen(paymentContext: PaymentInfo): FragmentRoute

    /** Asks whether to register with Pelnelin; the answer comes to [observeAlertResult]. */
    fun createPelnelinAlertScreen(): FragmentRoute

    fun observeAlertResult(fragment: Fragment, listener: (AlertBottomSheetFragment.ControlResult?) -> Unit)

    fun observeCashPaymentResult(fragment: Fragment, listener: (AwaitPaymentResult) -> Unit)

    fun observeTwoCanPaymentResult(fragment: Fragment, result: (AwaitPaymentResult) -> Unit)

    /** How the card payment screen takes the payment. */
    sealed interface PaymentMode : Parcelable {
        /** Through Pelnelin, with no terminal of its own. */
        @Parcelize
        data object PelneLin : PaymentMode

        /** On the paired terminal [terminal]. */
        @Parcelize
        data class Terminal(val terminal: TerminalDevice) : PaymentMode
    }

    /** The outcome of the terminal choice screen. */
    sealed interface Result : Parcelable {
        /** Left without picking a terminal: the payment goes on without one. */
        @Parcelize
        data object Completed : Result

        @Parcelize
        data class DeviceSelected(val device: TerminalDevice) : Result
    }

    /** What the Pelnelin registration screen hands back when it closes. */
    interface PelnelinOnboardingResult : Parcelable
}
