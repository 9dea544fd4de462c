/*
 * Adapts a Kotlin function to RxJava's Consumer by calling it from accept, for non-null values
 * only.
 */
package rx

import io.reactivex.functions.Consumer

class ConsumerAdapter<T : Any>(
    val function: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
