/*
 * Turns a ReturnTaskDto into the domain ReturnTask: each order item becomes a ReturnItem that
 * repeats the task's invoice number and carries its size, count, state and balances, and the task
 * state string becomes a ReturnTask.State, so an unknown state fails the whole mapping.
 */
package ru.dalvoza.data.task.returns

import app.delivery.dto.toOrderProduct
import app.returns.ReturnItem
import app.tasks.Balance
import ru.dalvoza.data.order.parseState as parseItemState
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.task.returns.ReturnTask

fun ReturnTaskDto.toDomain(): ReturnTask {
    return ReturnTask(
        id = id,
        invoiceNumber = invoiceNumber,
        items = orderItems.map { item ->
            ReturnItem(
                id = item.id,
                invoiceNumber = invoiceNumber,
                article = item.productDetail.article,
                product = item.toOrderProduct(),
                sizeQuantity = ProductQuantity(
                    size = item.productData?.size,
                    count = item.count,
                ),
                state = parseItemState(item.state),
                balances = item.productData?.balances
                    ?.map {
                        // A missing barcode becomes an empty string and a missing count becomes 0;
                        // when productData or its balances are null, the item gets an empty
                        // balance list.
                        Balance(
                            id = "",
                            barcode = it.barcode ?: "",
                            quantity = it.count ?: 0,
                            price = null,
                            discountPrice = null,
                        )
                    } ?: emptyList(),
            )
        },
        certificate = certificate,
        state = parseState(state),
    )
}

/**
 * The match ignores case, so "delivered" gives DELIVERED and "Processed" gives PROCESSED; any
 * other string, such as "NEW", throws IllegalArgumentException.
 */
fun parseState(state: String): ReturnTask.State = when {
    state.equals("DELIVERED", ignoreCase = true) ->
        ReturnTask.State.DELIVERED

    state.equals("PROCESSED", true) ->
        ReturnTask.State.PROCESSED

    else ->
        throw IllegalArgumentException("Incorrect state: $state")
}
