package ru.dalvoza.data.catalog

import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.order.Credentials

class ResultMapperAdapter(val kind: Int, val function: (Any?) -> Any?) : F8.h_2<Any, Any?>,
    F8.f_2<Any?> {
    /**
     * A result of the wrong type throws ClassCastException. Kinds 9 and above share the B8.p_2
     * cast.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> function(t) as Page
        1 -> function(t) as List<*>
        2 -> function(t) as Credentials
        3 -> function(t) as B8.w_2<*>
        4 -> function(t) as B8.e_2
        5 -> function(t) as B8.e_2
        6 -> function(t) as B8.w_2<*>
        7 -> function(t) as B8.w_2<*>
        8 -> function(t) as B8.l_2<*>
        9 -> function(t) as B8.p_2<*>
        else -> function(t) as B8.p_2<*>
    }

    /**
     * This path ignores kind and drops the result.
     */
    override fun c(t: Any?) = function(t).run { Unit }
}
