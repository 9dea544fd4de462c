/*
 * Adapts a Kotlin lambda to RxJava's Function, returning whatever the lambda returns for each
 * value.
 */
package ru.dalvoza.retail.presentation.check

class FunctionMapper(val function: (Any?) -> Any?) : io.reactivex.functions.Function<Any?, Any?> {

    override fun apply(value: Any): Any? {
        return function.invoke(value)
    }
}
