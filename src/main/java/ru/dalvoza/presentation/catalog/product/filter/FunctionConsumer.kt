/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each emitted value to the callback;
 * with index 4 it first reads EmployeeApp.INSTANCE.
 */
package ru.dalvoza.presentation.catalog.product.filter

import io.reactivex.functions.Consumer
import ru.dalvoza.retail.presentation.EmployeeApp

class FunctionConsumer(private val index:Int,val callback:Function1<Any?,Any?>):Consumer<Any?> {
    override fun accept(t: Any?) {
        when(index){
            4 -> {
                EmployeeApp.INSTANCE
                callback.invoke(t)
            }
            else -> callback.invoke(t)
        }
    }
}
