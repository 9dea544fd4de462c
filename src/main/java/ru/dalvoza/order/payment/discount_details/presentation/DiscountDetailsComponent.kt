/*
 * Contract for the discount details screen: store labels, mapped screen states, and a back action.
 */
package ru.dalvoza.order.payment.discount_details.presentation

import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore

interface DiscountDetailsComponent {

    /**
     * Despite its name, this emits one-off store labels, not screen states.
     */
    val states: Observable<DiscountDetailsStore.Label>
    val screenStates: Value<DiscountDetailsState>

    fun onBackPressed()
}
