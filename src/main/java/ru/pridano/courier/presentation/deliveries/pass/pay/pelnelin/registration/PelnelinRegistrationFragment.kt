/*
 * Wires the PelneLin registration view model into a Compose fragment and ties the payment helper
 * to the fragment lifecycle. The view model is built lazily from the injected component, using the
 * for_payment argument and the component context. Render subscribes to the view model's effect
 * stream for as long as it stays composed, and collects screen states for the UI. The payment
 * helper's manager is started in onViewCreated, its session goes into the saved instance state,
 * and it is shut down in onDestroyView. Back presses and results from the registration receiver
 * are forwarded to the view model.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import app.tabs.BackHandler
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import io.reactivex.disposables.CompositeDisposable
import app.navigation.ExitCommand
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.twocan.impl.TwoCanPaymentImpl
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.twocan.TwoCanPaymentRouter
import ru.pridano.courier.presentation.deliveries.pass.pay.di.TwoCanPaymentInjector
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store.PelnelinRegistrationStore
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.vm.PelnelinRegistrationViewModelApi
import ru.pridano.design.compose.util.KeepScreenOn
import effects.toDisposableEffectResult

/**
 * Hosts the PelneLin registration screen and turns store effects into activity launches, navigation
 * and a fragment result.
 */
class PelnelinRegistrationFragment : ComposeFragment(), BackHandler {
    /**
     * Fetched from the injected component on first use and then kept, so onViewCreated,
     * onSaveInstanceState and onDestroyView all act on the same instance.
     */
    private val twoCanPaymentImpl: TwoCanPaymentImpl by lazy {
        TwoCanPaymentInjector.getComponent().twoCanPaymentImpl()
    }

    private val disposables = CompositeDisposable()

    private val viewModel: PelnelinRegistrationViewModelApi by lazy {
        val component = TwoCanPaymentInjector.getComponent()
        // requireArguments throws if the fragment has no arguments, and a missing for_payment key
        // reads as false.
        val forPayment = requireArguments().getBoolean("for_payment", false)
        component.pelnelinRegistrationViewModelFactory().create(forPayment, componentContext)
    }

    init {
        // Registered in the constructor, before any lifecycle callback. Each result is forwarded
        // to the view model, which is created at that moment if nothing has built it yet.
        RegistrationResultReceiver(this) { result ->
            viewModel.onResultReceived(result)
        }
    }

    @Composable
    override fun Render() {
        // Effects are handled for as long as the screen is in composition
        DisposableEffect(viewModel.getStateObservable()) {
            // onSubscribed runs only after subscribe has returned, so the view model is told about
            // the subscriber only once onEffect is attached.
            val observer = viewModel.getStateObservable()
                .subscribe { effect -> onEffect(effect) }
                .also { viewModel.onSubscribed() }
            toDisposableEffectResult(observer)
        }
        // Collected as Compose state, so each new screen state recomposes the content below.
        val state by viewModel.getScreenStates().subscribeAsState()
        KeepScreenOn()
        QaTheme {
            PelnelinRegistrationScreen(
                state.state,
                state.title.resolve(this@PelnelinRegistrationFragment),
                state.onCloseClick
            )
        }
    }

    /**
     * Always reports the back press as consumed and leaves the reaction to the view model.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onDestroyView() {
        // The payment helper is shut down before the base class tears down the view.
        twoCanPaymentImpl.shutdown()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The session is written into outState before super, so it becomes part of the bundle the
        // system keeps.
        twoCanPaymentImpl.saveSession(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val payment = twoCanPaymentImpl
        // savedInstanceState is null on a first creation and holds the saved bundle after
        // recreation. The manager is then marked as started and not stopped.
        TwoCanPaymentImpl.paymentManager().onCreate(payment.context, savedInstanceState)
        TwoCanPaymentImpl.paymentManager().isStarted = true
        TwoCanPaymentImpl.paymentManager().isStopped = false
    }

    private fun onEffect(effect: PelnelinRegistrationStore.Effect) {
        when (effect) {
            is PelnelinRegistrationStore.Effect.ShowSuccess -> {
                val context = requireContext()
                val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.tap2go.pelnelin"))
                // Only activities from these two store packages count as a match for the market
                // link.
                val stores = setOf("com.android.vending", "com.huawei.appmarket")
                // Prefer a known app store; otherwise fall back to the web page
                val component = context.packageManager.queryIntentActivities(intent, 0)
                    .firstOrNull { it.activityInfo.applicationInfo.packageName in stores }
                    ?.let { info ->
                        val activityInfo = info.activityInfo
                        ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                    }
                // When a store is found, the intent is made explicit and launched as a new task,
                // or resets one, with any activities above it cleared.
                if (component != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.component = component
                    context.startActivity(intent)
                } else {
                    // If no listed store handles the market link, the same details page is opened
                    // over https instead.
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.tap2go.pelnelin")
                        )
                    )
                }
            }
            is PelnelinRegistrationStore.Effect.ShowProgress -> {
                // Opens the standard system screen for choosing a new device screen lock.
                startActivity(Intent("android.app.action.SET_NEW_PASSWORD"))
            }
            is PelnelinRegistrationStore.Effect.Submit -> {
                // Limited to one package, the intent carries the login, the password under
                // SecretKey and a flag forcing registration, and is started for a result with
                // request code 10000.
                val intent = Intent("com.tap2go.pelnelin.registration")
                intent.setPackage("com.tap2go.pelnelin")
                val credentials = effect.credentials
                intent.putExtra("Login", credentials.username)
                intent.putExtra("SecretKey", credentials.password)
                intent.putExtra("ForceRegistration", true)
                startActivityForResult(intent, 10000)
            }
            is PelnelinRegistrationStore.Effect.Exit -> {
                // Navigation exits first. A fragment result is sent only when the effect carries
                // one, so a null result closes the screen without sending anything.
                getRouter().execute(ExitCommand)
                effect.result?.let {
                    registrationResult.sendResult(this, it)
                }
            }
        }
    }

    companion object {
        @JvmField
        val registrationResult =
            FragmentResultWrapper<TwoCanPaymentRouter.PelnelinOnboardingResult>("pelnelin_registration_result")
    }
}
