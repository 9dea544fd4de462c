package ru.dalvoza.presentation.choose.search

import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as h_2
import ru.dalvoza.domain.order.FullAddressInfo

class AddressFunctionAdapter(val function: Function1<Any?, FullAddressInfo>) : h_2<Any, FullAddressInfo>, f_2<Any?> {
    /**
     * apply passes t through unchanged, so a wrong argument type fails inside the wrapped
     * function.
     */
    override fun apply(t: Any): FullAddressInfo {
        return this.function.invoke(t)
    }

    override fun accept(t: Any?) {
        this.function.invoke(t)
    }

}
