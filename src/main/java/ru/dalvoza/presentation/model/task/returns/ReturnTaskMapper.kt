package ru.dalvoza.presentation.model.task.returns

import app.returns.model.ReturnItem
import app.returns.model.ReturnOrder
import orderproduct.toProduct2
import ru.dalvoza.domain.task.returns.ReturnTask

/**
 * The return task as its screens show it: the same fields, each item's product as the pick
 * screens' Product2; the certificate number goes into [ReturnOrder.extraNote].
 */
fun asView(task: ReturnTask): ReturnOrder = ReturnOrder(
    id = task.id,
    invoiceNumber = task.invoiceNumber,
    items = task.items.map { item ->
        ReturnItem(
            id = item.id,
            invoiceNumber = item.invoiceNumber,
            sizeQuantity = item.sizeQuantity,
            state = item.state,
            product = item.product.toProduct2(),
            balances = item.balances,
        )
    },
    extraNote = task.certificate,
    state = task.state,
)
