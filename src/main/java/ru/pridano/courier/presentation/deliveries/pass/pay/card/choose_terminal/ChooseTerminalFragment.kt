/*
 * Hosts the terminal choice step of card payment as a fragment wrapping a Compose screen. A lazily
 * built view model feeds state into the composition and emits labels that the fragment turns into
 * Android actions: returning a result, asking to enable Bluetooth, or opening Bluetooth settings.
 * Back presses and resumes are forwarded to the view model.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.tabs.BackHandler
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import io.reactivex.disposables.CompositeDisposable
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import app.navigation.ExitCommand
import presenter.ChooseTerminalPresenter
import rx.plusAssign
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.twocan.TwoCanPaymentRouter
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStore
import ru.pridano.courier.presentation.deliveries.pass.pay.di.TwoCanPaymentInjector
import ru.pridano.design.compose.util.KeepScreenOn

class ChooseTerminalFragment : AbsBaseFragment<ChooseTerminalPresenter>(), BackHandler {

    companion object {
        /**
         * Kept in the companion so the caller and this fragment share the "choose_terminal" key
         * for the payment result.
         */
        val resultWrapper = FragmentResultWrapper<TwoCanPaymentRouter.Result>(
            "choose_terminal"
        )
    }

    private val disposables = CompositeDisposable()

    /**
     * Built on first access, normally in onCreateView when the label stream is subscribed.
     */
    internal val viewModel by lazy {
        val requireKeepers = InstanceKeepers.get(this)
        TwoCanPaymentInjector.getComponent()
            .chooseTerminalComponent()
            .chooseTerminalViewModel(requireKeepers)
    }

    /**
     * Registered as a field initialiser because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChooseTerminalResultListener(this))

    /**
     * Always reports the back press as handled and leaves the decision to the view model.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onAttach(context: Context) {
        presenter = ChooseTerminalPresenter
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Subscribed once per view; onDestroyView clears it, so a recreated view does not add
            // a second listener.
            disposables += viewModel.events().subscribe { label ->
                when (label) {
                    is ChooseTerminalStore.Label.ResultReceived -> {
                        // Leaves the screen first, then delivers the result under the shared key.
                        findRouter().execute(ExitCommand.instance)
                        resultWrapper.sendResult(this@ChooseTerminalFragment, label.result)
                    }
                    is ChooseTerminalStore.Label.Closed -> {
                        // The Closed label starts the system request to turn Bluetooth on, and the
                        // registered listener receives its outcome.
                        enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    }
                    is ChooseTerminalStore.Label.Opened -> {
                        // The Opened label opens the system Bluetooth settings, and no result is
                        // read back.
                        startActivity(Intent().apply { action = Settings.ACTION_BLUETOOTH_SETTINGS })
                    }
                }
            }

            setContent {
                val state by viewModel.state().subscribeAsState()
                KeepScreenOn()
                QaTheme {
                    ChooseTerminalScreen(state.state, state.title.resolve(this@ChooseTerminalFragment), state.onCloseClick)
                }
            }
        }
    }

    override fun onDestroyView() {
        // clear rather than dispose, so the same CompositeDisposable can take the next view's
        // subscription.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Lets the view model react to each return to the foreground, including coming back from
        // Bluetooth settings.
        viewModel.onResume()
    }
}
