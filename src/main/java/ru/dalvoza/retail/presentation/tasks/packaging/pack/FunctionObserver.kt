/*
 * Adapts a Kotlin function to an RxJava Consumer, calling it with each value the Consumer
 * receives.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        function.invoke(t)
    }

}
