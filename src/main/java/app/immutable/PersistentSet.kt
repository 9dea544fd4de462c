package app.immutable

import androidx.compose.runtime.Recomposer

internal interface PersistentSet<out E> :
    ImmutableSet<E> {

    fun remove(element: @UnsafeVariance E): M.b_2<@UnsafeVariance E>

    fun mutate(block: Recomposer.c_2): M.b_2<@UnsafeVariance E>

}
