package ru.dalvoza.data.cart

import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingState

// kinds 0..7 apply the wrapped mapping function, any other kind turns an error into a failed issuing state
internal class ResultMapper(private val target: Any, private val kind: Int) : io.reactivex.functions.Function<Any, Any> {
    /**
     * The error kind needs target to be a DeliveryIssuingState and p0 a Throwable, otherwise the
     * cast throws.
     */
    override fun apply(p0: Any): Any = when (kind) {
        in 0..7 -> (target as (Any) -> Any).invoke(p0)
        else -> DeliveryIssuingState.ErrorState(target as DeliveryIssuingState, p0 as Throwable)
    }
}
