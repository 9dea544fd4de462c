/*
 * Splits a scanned code at the first ":" and wraps the order with the text after it as the
 * comment, or with null.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import ru.dalvoza.domain.order.Order

internal class OrderWithCodeMapper(private val code: String) : (Order) -> IssuingOrderFlowScreens.OrderWithComment {

    private val delimiter = ":"

    override fun invoke(order: Order): IssuingOrderFlowScreens.OrderWithComment {
        // "A:b:c" gives "b:c", "A:" gives an empty comment rather than null, and "A" gives null.
        val comment = if (code.contains(delimiter)) {
            code.substringAfter(delimiter)
        } else {
            null
        }
        return IssuingOrderFlowScreens.OrderWithComment(order, comment)
    }
}
