/*
 * Declares what the payment screen can ask of its presentation layer: a stream of one-off store
 * labels, observable screen states, a start call and one callback per user or router event.
 */
package ru.dalvoza.order.payment.new_payment.presentation

import bluetooth.BluetoothDevice2
import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore
import screen.UiScreenState as ViewState

interface PaymentViewModel {
    val labels: Observable<PaymentStore.Label>
    val screenStates: Value<ViewState<PaymentState>>

    /**
     * Expected after a labels subscriber exists, since the fragment subscribes first and then
     * calls it.
     */
    fun start()

    fun onPayClicked()
    fun onCancelClicked()
    fun onCodeChanged(code: String?)
    fun onRetryClicked()
    fun onDeviceSelected(device: BluetoothDevice2)
    fun onOrderIdChanged(orderId: Long?)
    fun onDestroy()
    fun onBackClicked()
}
