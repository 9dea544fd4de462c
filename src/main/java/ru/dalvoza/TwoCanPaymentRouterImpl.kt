/*
 * Turns payment steps into FragmentRoute values and wires listeners for their results. The steps
 * are terminal choice, card payment for a chosen TerminalDevice or in PelneLin mode, PelneLin
 * registration, and cash payment; each payment screen receives the PaymentInfo converted with
 * toParcelable. Most results come back through companion result objects on the fragments
 * themselves. The registration alert instead returns its result through the parent FragmentManager
 * under a string key that two methods here must share.
 */
package ru.dalvoza

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.FragmentRoute
import app.navigation.route
import paymentcontext.toParcelable
import ru.dalvoza.domain.payment.PaymentInfo
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.twocan.TwoCanPaymentRouter
import ru.pridano.courier.presentation.deliveries.pass.pay.card.TwoCanPaymentFragment
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.ChooseTerminalFragment
import ru.pridano.courier.presentation.deliveries.pass.pay.cash.CashPaymentFragment
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.PelnelinRegistrationFragment
import app.delivery2.TerminalDevice

/**
 * Builds the routes of the card, pelnelin and cash payment flows. The Android context is used only
 * to read the alert strings.
 */
class TwoCanPaymentRouterImpl(
    private val context: Context
) : TwoCanPaymentRouter {
    /**
     * Registers the listener on ChooseTerminalFragment's companion resultWrapper; the screen that
     * produces the result comes from createChooseTerminalScreen.
     */
    override fun observeTerminalChoice(fragment: Fragment, listener: (TwoCanPaymentRouter.Result) -> Unit) {
        ChooseTerminalFragment.resultWrapper.listen(fragment, listener)
    }

    override fun createChooseTerminalScreen(): FragmentRoute {
        return ChooseTerminalFragment().route()
    }

    /**
     * The parameter named context shadows the Android Context field. PelneLin means no particular
     * device is passed to the payment screen.
     */
    override fun createTwoCanPaymentScreen(context: PaymentInfo): FragmentRoute {
        return (
            TwoCanPaymentFragment.newInstance(
                TwoCanPaymentRouter.PaymentMode.PelneLin,
                context.toParcelable()
            )
        ).route()
    }

    /**
     * Puts for_payment = false into the arguments, merging into any existing Bundle rather than
     * replacing it.
     */
    override fun createPelnelinRegistrationScreen(): FragmentRoute {
        val fragment = PelnelinRegistrationFragment()
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putBoolean("for_payment", false)
        }
        return fragment.route()
    }

    /**
     * Same as createTwoCanPaymentScreen, except that the mode is Terminal wrapping the chosen
     * device; the context parameter again shadows the Android Context field.
     */
    override fun createTwoCanPaymentForDevice(
        device: TerminalDevice,
        context: PaymentInfo
    ): FragmentRoute {
        return (
            TwoCanPaymentFragment.newInstance(
                TwoCanPaymentRouter.PaymentMode.Terminal(device),
                context.toParcelable()
            )
        ).route()
    }

    /**
     * Passes the converted PaymentInfo under the key "order", reusing any existing argument
     * Bundle; unlike the card screens, no newInstance factory is used.
     */
    override fun createCashPaymentScreen(paymentContext: PaymentInfo): FragmentRoute {
        val fragment = CashPaymentFragment().also {
            it.arguments = (it.arguments ?: Bundle()).apply {
                putParcelable("order", paymentContext.toParcelable())
            }
        }
        return fragment.route()
    }

    /**
     * Each static setter configures the given fragment, and all four texts are resolved from the
     * Android context. The result key literal must equal the one in observeAlertResult; if either
     * changes, change the other, or the listener never fires.
     */
    override fun createPelnelinAlertScreen(): FragmentRoute {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(fragment, context.getString(R.string.two_can_registration_alert_title))
        AlertBottomSheetFragment.setMessage(fragment, context.getString(R.string.two_can_registration_alert_description))
        AlertBottomSheetFragment.setPositiveButton(fragment, context.getString(R.string.two_can_registration_alert_positive))
        AlertBottomSheetFragment.setNegativeButton(fragment, context.getString(R.string.two_can_registration_alert_negative))
        AlertBottomSheetFragment.setCancelable(fragment)
        AlertBottomSheetFragment.setResultKey(fragment, "result_pelnelin_registration")
        return fragment.route()
    }

    /**
     * getControlResult takes an Intent, so the result Bundle is wrapped in a new Intent first.
     * Passing the fragment as lifecycle owner ties the listener to that fragment's lifecycle.
     */
    override fun observeAlertResult(
        fragment: Fragment,
        listener: (AlertBottomSheetFragment.ControlResult?) -> Unit
    ) {
        // Key shared with createPelnelinAlertScreen. The result can be null.
        fragment.parentFragmentManager.setFragmentResultListener("result_pelnelin_registration", fragment) { _, result ->
            listener(AlertBottomSheetFragment.getControlResult(Intent().putExtras(result)))
        }
    }

    /**
     * Cash results arrive through CashPaymentFragment's companion paymentResult, and card results
     * through TwoCanPaymentFragment's in observeTwoCanPaymentResult; both deliver
     * AwaitPaymentResult.
     */
    override fun observeCashPaymentResult(
        fragment: Fragment,
        listener: (AwaitPaymentResult) -> Unit
    ) {
        CashPaymentFragment.paymentResult.listen(fragment, listener)
    }

    override fun observeTwoCanPaymentResult(
        fragment: Fragment,
        result: (AwaitPaymentResult) -> Unit
    ) {
        TwoCanPaymentFragment.paymentResult.listen(fragment, result)
    }
}
