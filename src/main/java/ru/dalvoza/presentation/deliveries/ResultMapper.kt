/*
 * Adapts a Kotlin function returning a SingleSource to RxJava's Function and Consumer; accept
 * calls it and drops the returned source.
 */
package ru.dalvoza.presentation.deliveries

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ResultMapper(val function: Function1<Any?, SingleSource<*>>) : Function<Any, SingleSource<*>>, Consumer<Any?> {
    override fun apply(t: Any): SingleSource<*> {
        return this.function.invoke(t)
    }

    override fun accept(t: Any?) {
        this.function.invoke(t)
    }

}
