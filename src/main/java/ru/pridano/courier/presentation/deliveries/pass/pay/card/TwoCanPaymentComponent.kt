package ru.pridano.courier.presentation.deliveries.pass.pay.card

import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import screen.UiScreenState

interface TwoCanPaymentComponent {
    val state: Value<UiScreenState<TwoCanPaymentScreenState>>
    /**
     * Events travel separately from state, through an RxJava Observable rather than the Value.
     */
    fun observeEvents(): Observable<TwoCanPaymentComponentEvent>
    fun dispose()

    /** Back on the payment screen (the store decides what it does in each state). */
    fun onBackPressed()
}
