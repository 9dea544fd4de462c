/*
 * Adapts a Kotlin function to RxJava's Function and Consumer; apply returns its string, while
 * accept calls it and ignores the result.
 */
package ru.dalvoza.presentation.choose.search

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class StringFunctionAdapter(val function: Function1<Any?, String>) : Function<Any, String>, Consumer<Any?> {
    override fun apply(p1: Any): String {
        return this.function.invoke(p1)
    }

    override fun accept(t: Any?) {
        this.function.invoke(t)
    }

}
