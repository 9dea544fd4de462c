/*
 * Turns an untyped owner into an RxJava Function. apply casts the owner to a one-argument function
 * and calls it with the input, so each numbered kind only fixes the result type the caller
 * expects. Any kind outside 0 to 12 instead pairs the owner, taken as a ReadyState, with the
 * input, taken as a Throwable.
 */
package ru.dalvoza.data.auth

import app.packaging.PackagingDetails
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.task.courierdelivery.Registry
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingState
import app.search.SuggestionState
import java.io.InputStream

// Applies the wrapped function selected by kind; the last kind wraps an error into a state.
class ApiResultMapper(
    private val owner: Any,
    private val kind: Int
) : io.reactivex.functions.Function<Any?, Any?> {
    /**
     * Erasure means these casts check only that owner is some function. A wrong result type
     * surfaces later, where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? = when (kind) {
        0 -> (owner as (Any?) -> Region?).invoke(t)
        // Kinds 1, 4, 8 and 9 share the SingleSource result type. They differ only in which owner
        // function the caller supplies.
        1 -> (owner as (Any?) -> io.reactivex.SingleSource<*>?).invoke(t)
        2 -> (owner as (Any?) -> List<*>?).invoke(t)
        3 -> (owner as (Any?) -> InputStream?).invoke(t)
        4 -> (owner as (Any?) -> io.reactivex.SingleSource<*>?).invoke(t)
        5 -> (owner as (Any?) -> Page<*>?).invoke(t)
        // Kind 6 puts no bound on the result type. The caller must cast it.
        6 -> (owner as (Any?) -> Any?).invoke(t)
        7 -> (owner as (Any?) -> Registry?).invoke(t)
        8 -> (owner as (Any?) -> io.reactivex.SingleSource<*>?).invoke(t)
        9 -> (owner as (Any?) -> io.reactivex.SingleSource<*>?).invoke(t)
        10 -> (owner as (Any?) -> SuggestionState?).invoke(t)
        11 -> (owner as (Any?) -> Map<*, *>?).invoke(t)
        12 -> (owner as (Any?) -> PackagingDetails?).invoke(t)
        else -> DeliveryIssuingState.RegistryErrorState(
            owner as DeliveryIssuingState.ReadyState,
            t as Throwable
        )
    }
}
