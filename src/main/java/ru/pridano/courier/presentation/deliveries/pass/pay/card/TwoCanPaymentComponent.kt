package ru.pridano.courier.presentation.deliveries.pass.pay.card

import com.arkivanov.decompose.value.Value
import io.reactivex.Observable

interface TwoCanPaymentComponent {
    fun getState(): Value<TwoCanPaymentScreenState>
    /**
     * Events travel separately from state, through an RxJava Observable rather than the Value.
     */
    fun observeEvents(): Observable<TwoCanPaymentComponentEvent>
    fun dispose()
}
