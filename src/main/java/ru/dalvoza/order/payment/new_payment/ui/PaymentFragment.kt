/*
 * Hosts the payment screen as a Compose fragment and turns one-off store labels into navigation,
 * dialogs, payment SDK calls and view model callbacks. The view model is built lazily from the
 * parcelable argument set by newInstance. Render subscribes to labels, then calls start, and draws
 * each mapped screen state. onCreate registers listeners for terminal choice, cash and TwoCan
 * payment results and the failure alert's result, each forwarding into a view model callback. Back
 * presses are always consumed and passed to the store.
 */
package ru.dalvoza.order.payment.new_payment.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.tabs.BackHandler as BackPressListener
import bluetooth.BluetoothDevice2
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import effects.toDisposableEffectResult as addTo
import events.emitEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import app.navigation.ExitCommand
import app.navigation.route
import app.device.SdkAdapter
import ru.dalvoza.AwaitPaymentResult
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.R
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.order.OrderDetails
import ru.dalvoza.domain.order.OrderSummary as OrderPaymentInfo
import ru.dalvoza.order.payment.new_payment.di.PaymentInjector
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore
import ru.dalvoza.order.payment.new_payment.presentation.PaymentViewModel
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.twocan.TwoCanPaymentRouter
import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult
import app.delivery2.TerminalDevice

class PaymentFragment : ComposeFragment(), BackPressListener {

    /**
     * Created on first access, from Render, a result listener or onDestroy, using the argument
     * stored by newInstance.
     */
    private val viewModel: PaymentViewModel by lazy {
        val paymentInfo = arguments?.get(payment_info)
        // A present argument of another type fails here with a named property rather than deeper
        // in the factory.
        if (paymentInfo != null && paymentInfo !is OrderPaymentInfo) {
            throw ClassCastException("Property payment_info has different class type")
        }
        PaymentInjector.component.value.paymentOption
            .create(componentContext, paymentInfo as OrderPaymentInfo)
    }

    /**
     * Each read of the delegated property asks ServiceLocator again; nothing is cached in the
     * fragment.
     */
    private object TwoCanRouterProvider : ReadOnlyProperty<Any?, TwoCanPaymentRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): TwoCanPaymentRouter {
            return ServiceLocator.instance.get(TwoCanPaymentRouter::class.java)
        }
    }
    private val twoCanRouter by TwoCanRouterProvider

    private object ReferralRouterProvider : ReadOnlyProperty<Any?, EmployeeReferralRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): EmployeeReferralRouter = ServiceLocator.instance.get(EmployeeReferralRouter::class.java)
    }
    private val referralLinkRouter by ReferralRouterProvider

    @Composable
    override fun Render() {
        // Keyed on the lazily created view model, which does not change, so the label subscription
        // is made once per entry into composition and disposed on leaving it.
        DisposableEffect(viewModel) {
            val disposable = viewModel.labels.subscribe { label ->
                when (label) {
                    PaymentStore.Label.OpenTwoCanStart -> {
                        SdkAdapter.subscribeWith(twoCanRouter.createChooseTerminalScreen(), false, getRouter())
                    }
                    is PaymentStore.Label.OpenTwoCanWithDevice -> {
                        // The label's BluetoothDevice2 is rebuilt as a TerminalDevice from its
                        // name and address.
                        SdkAdapter.subscribeWith(twoCanRouter.createTwoCanPaymentForDevice(TerminalDevice(label.device.name, label.device.address), label.payment), false, getRouter())
                    }
                    is PaymentStore.Label.OpenTwoCanWithoutDevice -> {
                        SdkAdapter.subscribeWith(twoCanRouter.createTwoCanPaymentScreen(label.payment), false, getRouter())
                    }
                    is PaymentStore.Label.ShareReferralLink -> {
                        // Shown as a child dialog of this fragment rather than through the router.
                        referralLinkRouter.createSharing(label.link).show(childFragmentManager, null)
                    }
                    is PaymentStore.Label.ShareReferralLinkBySms -> {
                        SdkAdapter.subscribeWith(referralLinkRouter.createSmsSharing(label.link).route(), true, getRouter())
                    }
                    is PaymentStore.Label.PaymentFailed -> {
                        // with brings the AlertBottomSheetFragment companion helpers into scope;
                        // the result key must match the one listened for in onCreate, which sends
                        // a retry.
                        val alert = with(AlertBottomSheetFragment) {
                            AlertBottomSheetFragment().apply {
                                // The failure reason from the label is formatted into the message
                                // string.
                                title(this@PaymentFragment.getString(R.string.payment_failed_message, label.reason))
                                okButtonText(this@PaymentFragment.getString(R.string.payment_failed_cashier))
                                cancelButtonText(this@PaymentFragment.getString(R.string.payment_failed_retry))
                                enableSwipeGestures()
                                setResultKey(this, "proceed_to_cashier")
                            }
                        }
                        emitEvent(null, alert.route(), getRouter())
                    }
                    is PaymentStore.Label.PaymentCompleted -> {
                        // Leaves the screen first, then publishes the completed order on the
                        // order_payment_result channel for whoever listens.
                        getRouter().execute(ExitCommand)
                        paymentResult.sendResult(this@PaymentFragment, label.result)
                    }
                    is PaymentStore.Label.PayWithSberPay -> {
                        SPaySdkApp.getInstance()
                            .payWithBankInvoiceId(
                                requireContext(),
                                label.invoice.apiKey,
                                label.invoice.merchantLogin,
                                label.invoice.bankInvoiceId,
                                label.invoice.paymentId,
                                requireContext().packageName
                            ) { sPaymentResult ->
                                Handler(Looper.getMainLooper()).post {
                                    when (sPaymentResult) {
                                        is PaymentResult.Success -> {
                                            // A successful SberPay result is reported to the store
                                            // as a cancel intent.
                                            viewModel.onCancelClicked()
                                        }
                                        is PaymentResult.Error -> {
                                            Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                                        }
                                    }
                                }
                            }
                    }
                    is PaymentStore.Label.OpenTwoCanDetails -> {
                        SdkAdapter.subscribeWith(twoCanRouter.createCashPaymentScreen(label.payment), false, getRouter())
                    }
                    is PaymentStore.Label.OpenUrl -> {
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(label.url)
                        }.let {
                            startActivity(it)
                        }
                    }
                }
            }
            // Started only after subscribing, so labels emitted while the store starts reach the
            // handler above.
            viewModel.start()
            // Turns the Rx disposable into the effect's dispose result.
            disposable.addTo()
        }
        // Recomposes with each new screen state produced by the view model's mapping.
        val viewStateE = viewModel.screenStates.subscribeAsState()
        with (viewStateE.value) {
            PaymentScreenContent(
                onCloseClick,
                title.resolve(this@PaymentFragment),
                state
            )
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackClicked()
        // Always true, so the host never handles back itself; the store decides the outcome
        // through its BackClicked intent.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A completed terminal choice triggers a pay intent; a selected device is converted back
        // to BluetoothDevice2 from its name and address.
        twoCanRouter.observeTerminalChoice(this) {
            when (it) {
                is TwoCanPaymentRouter.Result.Completed -> viewModel.onPayClicked()
                is TwoCanPaymentRouter.Result.DeviceSelected -> viewModel.onDeviceSelected(BluetoothDevice2(it.device.name, it.device.address))
            }
        }

        // Shared by the cash and TwoCan result observers below: Success forwards its
        // awaitPaymentRequestIntervalSeconds value through onOrderIdChanged, and Pending sends a
        // cancel.
        val listener: (AwaitPaymentResult) -> Unit = {
            when (it) {
                is AwaitPaymentResult.Success -> {
                    viewModel.onOrderIdChanged(it.awaitPaymentRequestIntervalSeconds)
                }
                is AwaitPaymentResult.Pending -> {
                    viewModel.onCancelClicked()
                }
            }
        }

        twoCanRouter.observeCashPaymentResult(this, listener)
        twoCanRouter.observeTwoCanPaymentResult(this, listener)

        with(AlertBottomSheetFragment) {
            // Pairs with the proceed_to_cashier key set on the failure alert; any result under it
            // triggers a retry intent.
            listenControlResult("proceed_to_cashier") {
                viewModel.onRetryClicked()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touches the lazy view model, so it is created here if Render never ran, then drops its
        // saved-state registration.
        viewModel.onDestroy()
    }

    companion object {

        /**
         * Bundle key shared by newInstance and the lazy view model lookup.
         */
        private const val payment_info = "payment_info"

        /**
         * Result channel used by the PaymentCompleted label to hand the paid order back.
         */
        val paymentResult = FragmentResultWrapper<OrderDetails>("order_payment_result")

        fun newInstance(paymentInfo: OrderPaymentInfo): PaymentFragment
        {
            return PaymentFragment().apply {
                // Reuses existing arguments when present so other entries are kept alongside the
                // payment info.
                arguments = (arguments ?: Bundle()).apply {
                    putParcelable(payment_info, paymentInfo)
                }
            }
        }
    }
}
