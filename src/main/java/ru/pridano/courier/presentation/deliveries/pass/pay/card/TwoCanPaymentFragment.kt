/*
 * Hosts the card payment screen as a fragment: the arguments written by newInstance are read
 * lazily to build a view model for one payment type and payment context. The Compose UI renders
 * the view model's state. The fragment also listens for view model labels, leaving the screen on
 * SettingsLabel and, when it carries a payload, publishing it through paymentResult. The payment
 * SDK wrapper from the injector is driven by the fragment's lifecycle calls, receiving onCreate in
 * onViewCreated and saved state and view teardown in the matching callbacks.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.tabs.BackHandler
import bluetooth.BluetoothDevice
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import component.componentContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.navigation.ExitCommand
import paymentcontext.PaymentContextParcelable
import paymentcontext.toPaymentContext
import ru.dalvoza.AwaitPaymentResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.twocan.impl.TwoCanPaymentImpl
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.twocan.TwoCanPaymentRouter
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.PaymentStore
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.PaymentType
import ru.pridano.courier.presentation.deliveries.pass.pay.di.TwoCanPaymentInjector
import ru.pridano.design.compose.util.KeepScreenOn
import screen.Screen

class TwoCanPaymentFragment : AbsBaseFragment<Screen>(), BackHandler {
    
    /**
     * This is resolved on first use, which is normally onViewCreated. The same instance then
     * receives the save-state and destroy-view calls.
     */
    private val twoCanPaymentImpl: TwoCanPaymentImpl by lazy {
        TwoCanPaymentInjector.getComponent().twoCanPaymentImpl()
    }
    
    /**
     * This holds only the label subscription. clear() in onDestroyView disposes it but keeps the
     * container reusable, so a recreated view can subscribe again.
     */
    private val disposables = CompositeDisposable()
    /**
     * The view model is built once per fragment instance on first access, which is onCreateView or
     * onBackPressed. If either argument is missing, a RuntimeException is thrown at that moment
     * rather than when the fragment is created.
     */
    private val viewModel by lazy {
        val viewModelFactory = TwoCanPaymentInjector.getComponent().viewModelFactory()
        val paymentType = arguments?.getParcelable<TwoCanPaymentRouter.PaymentMode>("payment_type")
            ?: throw RuntimeException("Payment type required!")
        // Because this when is used as an expression, its two branches must cover every
        // PaymentMode. In Terminal mode, only the name and address are carried over into a
        // BluetoothDevice.
        val storePaymentType = when (paymentType) {
            TwoCanPaymentRouter.PaymentMode.PelneLin -> PaymentType.PelneLin
            is TwoCanPaymentRouter.PaymentMode.Terminal -> {
                val device = BluetoothDevice(
                    name = paymentType.terminal.name,
                    address = paymentType.terminal.address
                )
                PaymentType.Terminal(device)
            }
        }
        // The key must match the one written in newInstance.
        val context = arguments?.getParcelable<PaymentContextParcelable>("payment_context")
            ?: throw RuntimeException("Payment context required!")
        viewModelFactory.create(
            storePaymentType,
            context.toPaymentContext(),
            componentContext(this)
        )
    }

    /**
     * Back is always consumed after handing it to the view model. In this file, the screen is left
     * only by the ExitCommand sent on SettingsLabel.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onAttach(context: Context) {
        // This is assigned before super.onAttach, so it is already set when the base class's
        // attach logic runs.
        presenter = Screen.TWO_CAN_PAYMENT
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than on window
            // detach, which matches the subscription cleanup in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // A new subscription is added each time the view is created, and the previous one was
            // already cleared in onDestroyView.
            disposables += viewModel.observeEvents()
                .subscribeBy(onNext = {
                    when (it) {
                        is PaymentStore.Label.SettingsLabel -> {
                            val result = it.payload
                            // The router exit is issued first, and the result is sent afterwards
                            // only if a payload exists. A null payload closes the screen without
                            // delivering any result.
                            findRouter().execute(ExitCommand.instance)
                            if (result != null) {
                                paymentResult.sendResult(this@TwoCanPaymentFragment, result)
                            }
                        }
                        else -> {}
                    }
                })
            setContent {
                // subscribeAsState turns the view model's state value into Compose state, so the
                // screen recomposes on every change.
                val state by viewModel.state.subscribeAsState()
                KeepScreenOn()
                QaTheme {
                    TwoCanPaymentScreen(
                        state = state.state,
                        title = state.title.resolve(this@TwoCanPaymentFragment),
                        onCloseClick = state.onCloseClick,
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // The payment wrapper is notified before the subscriptions are cleared and before the base
        // class tears the view down.
        twoCanPaymentImpl.onDestroyView()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The state written here comes back as savedInstanceState in onViewCreated, where it is
        // passed to paymentSdk().onCreate.
        twoCanPaymentImpl.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val impl = twoCanPaymentImpl
        impl.paymentSdk().onCreate(impl.host, savedInstanceState)
        // Both flags are set right after onCreate, so each new view starts as started and not
        // finished.
        impl.paymentSdk().isStarted = true
        impl.paymentSdk().isFinished = false
    }

    companion object {
        val paymentResult = FragmentResultWrapper<AwaitPaymentResult>("result_key_two_can_payment")

        fun newInstance(
            paymentType: TwoCanPaymentRouter.PaymentMode,
            context: PaymentContextParcelable
        ) = TwoCanPaymentFragment().apply {
            // An existing arguments bundle is reused if present. The keys must match those read
            // inside the lazy viewModel initializer.
            arguments = (arguments ?: Bundle()).apply {
                putParcelable("payment_type", paymentType)
                putParcelable("payment_context", context)
            }
        }
    }
}
