/*
 * Turns a store's states into a ready-to-render screen state and forwards UI callbacks to the
 * store as intents. The store is kept in an InstanceKeeper, so it outlives re-creation of this
 * view model. state() exposes a mapped Value that is recomputed on each store state, and events()
 * exposes the store's labels as an RxJava Observable. Every mapped state carries method references
 * back into this class, so clicks on the rendered screen go straight to store.accept.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.vm

import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore

import io.reactivex.Observable

import extensions.asValue

import ru.dalvoza.domain.auth.employee.seller.EmployeeHasNoTwoCanCredentials
import app.delivery2.TerminalDevice as BluetoothDeviceView
import ru.dalvoza.utils.mvikotlin.rxjava.labels

import ru.pridano.courier.R
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.ChooseTerminalViewModel as ChooseTerminalScreenModel
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.ChooseTerminalState
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStore
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStore.Intent2 as Intent
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStoreFactory
import ru.pridano.courier.presentation.deliveries.pass.pay.card.vm.TwoCanPaymentResourceManager

import screen.ScreenState

import bluetooth.BluetoothDevice2 as Terminal

import text.toUiText

/**
 * Экран "Выбора терминала"
 */
internal class ChooseTerminalViewModel(
    private val resourceManager: TwoCanPaymentResourceManager,
    private val storeFactory: ChooseTerminalStoreFactory,
    instanceKeeper: InstanceKeeper
) : ChooseTerminalScreenModel {

    /**
     * getStore looks the store up in the keeper by this class key and calls the factory only if
     * none is stored yet. A re-created view model therefore reuses the same store and its current
     * state instead of starting over.
     */
    private val store: ChooseTerminalStore = instanceKeeper.getStore(ChooseTerminalStore::class) {
        storeFactory.create()
    }

    /**
     * The labels Observable is built once in a field, so every call to events() returns this same
     * instance rather than creating a new one.
     */
    private val storeLabels: Observable<ChooseTerminalStore.Label> = store.rxLabels

    /**
     * The map runs again for every state the store emits, so text from resourceManager is read at
     * mapping time, not cached. For SelectTerminal, each store device becomes a view item holding
     * only its name and address.
     */
    private val screenStates: Value<ScreenState<ChooseTerminalState>> =
        store.asValue().map {
            // Idle and Empty share one loader. Only EmployeeHasNoTwoCanCredentials gets its
            // own error text. Any other error falls back to the generic texts, and both error
            // screens offer retry and a change of payment method.
            val state = when (it) {
                is ChooseTerminalStore.State.Idle,
                is ChooseTerminalStore.State.Empty -> ChooseTerminalState.Loading
                is ChooseTerminalStore.State.Loading ->
                    ChooseTerminalState.GrantBluetoothPermissions(::onGrantBluetoothPermissionsClick)
                is ChooseTerminalStore.State.Searching -> ChooseTerminalState.EnableBluetooth(::onEnableBluetoothClick)
                is ChooseTerminalStore.State.SelectTerminal -> ChooseTerminalState.SelectTerminal(
                    it.devices.map { d -> BluetoothDeviceView(name = d.name, address = d.address) },
                    ::onTerminalClick,
                    ::onAddTerminalClick
                )
                is ChooseTerminalStore.State.UnexpectedError -> when (it.error) {
                    is EmployeeHasNoTwoCanCredentials -> ChooseTerminalState.PaymentError(
                        title = resourceManager.getFormattedString(R.string.type_info_choose_terminal_error_no_credentials_1),
                        description = resourceManager.getFormattedString(R.string.type_info_choose_terminal_error_no_credentials_2),
                        onRetryClick = ::onRetryClick,
                        onChangePaymentMethodClick = ::onChangePaymentMethodClick
                    )

                    else                               -> ChooseTerminalState.PaymentError(
                        title = resourceManager.getFormattedString(R.string.type_error_unexpected),
                        description = resourceManager.getFormattedString(R.string.type_error_unexpected_message),
                        onRetryClick = ::onRetryClick,
                        onChangePaymentMethodClick = ::onChangePaymentMethodClick
                    )
                }
            }
            // Only the inner state varies between store states. The top bar title and the back
            // handler are the same for all of them.
            ScreenState(
                topBarTitle = resourceManager.getFormattedString(R.string.type_subtitle_choose_payment_options).toUiText(),
                state = state,
                onBackClicked = ::onBackPressed
            )
        }

    override fun events(): Observable<ChooseTerminalStore.Label> = storeLabels

    override fun state(): Value<ScreenState<ChooseTerminalState>> = screenStates

    private fun onGrantBluetoothPermissionsClick() {
        store.accept(Intent.RetryLoading)
    }

    private fun onEnableBluetoothClick() {
        store.accept(Intent.GrantBluetoothPermissions)
    }

    /**
     * The store's Terminal is rebuilt from just the name and address held by the view item,
     * because the view item carries no other device fields.
     */
    private fun onTerminalClick(device: BluetoothDeviceView) {
        store.accept(Intent.SelectTerminal(Terminal(device.name, device.address)))
    }

    private fun onAddTerminalClick() {
        store.accept(Intent.Back)
    }

    private fun onRetryClick() {
        store.accept(Intent.Close)
    }

    private fun onChangePaymentMethodClick() {
        store.accept(Intent.Refresh)
    }

    override fun onBackPressed() {
        store.accept(Intent.Refresh)
    }

    override fun onResume() {
        store.accept(Intent.ChangePaymentMethod)
    }

    /**
     * Callers supply only the InstanceKeeper. Whatever implements this interface provides the
     * resource manager and the store factory.
     */
    interface Factory {

        fun create(instanceKeeper: InstanceKeeper): ChooseTerminalViewModel
    }
}
