package ru.dalvoza.presentation.choose.search

import F8.f_2
import F8.h_2
import ru.dalvoza.domain.order.FullAddressInfo

class AddressFunctionAdapter(val function: Function1<Any?, FullAddressInfo>) : h_2<Any, FullAddressInfo>, f_2<Any?> {
    /**
     * apply passes t through unchanged, so a wrong argument type fails inside the wrapped
     * function.
     */
    override fun apply(t: Any): FullAddressInfo {
        return this.function.invoke(t)
    }

    override fun c(t: Any?) {
        this.function.invoke(t)
    }

}
