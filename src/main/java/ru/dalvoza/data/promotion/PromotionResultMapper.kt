/*
 * Both apply and accept forward their argument to the same lambda; apply hands back the lambda's
 * result, while accept discards it.
 */
package ru.dalvoza.data.promotion

/**
 * Adapts a Kotlin function to the reactive function and consumer interfaces.
 */
class PromotionResultMapper(val id: Int, val function: (Any?) -> Any?) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {

    /**
     * Each branch, and the else for ids outside 0 to 10, passes o to the same lambda and returns
     * its result.
     */
    override fun apply(o: Any): Any? = when (id) {
        0 -> function.invoke(o)
        1 -> function.invoke(o)
        2 -> function.invoke(o)
        3 -> function.invoke(o)
        4 -> function.invoke(o)
        5 -> function.invoke(o)
        6 -> function.invoke(o)
        7 -> function.invoke(o)
        8 -> function.invoke(o)
        9 -> function.invoke(o)
        10 -> function.invoke(o)
        else -> function.invoke(o)
    }

    /**
     * The lambda's result is dropped, since Consumer.accept returns nothing; a null o is passed on
     * unchanged.
     */
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
