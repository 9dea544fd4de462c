package ru.dalvoza.retail.presentation.tasks.collecting.pick

import app.tasks.Balance
import ru.dalvoza.domain.cart.ProductQuantity

/** What the collecting scanner does with a scanned barcode. */
object BarcodeCollector {

    enum class CollectResult {
        /** One more item of the barcode's balance is collected. */
        ADDED,

        /** No balance of the task has this barcode. */
        NOT_EXIST,

        /** The balance has no more items than are collected already. */
        NOT_ENOUGH,

        /** The required count is collected; nothing more is taken. */
        TASK_COLLECTED,
    }
}

// A collected balance is the shop balance it was taken from with its quantity set to the count
// taken; the scanner returns the collected balances in that form (CollectPickCollected), and the
// pick presenter reads the count back from the quantity.

/** A balance [amount] items of [productBalance] are collected from. */
internal fun Balance(productBalance: Balance, amount: Int): Balance =
    Balance(productBalance.id, productBalance.barcode, amount, productBalance.price, productBalance.discountPrice)

/** The count collected from a collected balance. */
internal val Balance.amount: Int
    get() = quantity

/** The shop balance (id, barcode, prices) a collected balance was taken from. */
internal val Balance.productBalance: Balance
    get() = this

internal fun Balance.copy(amount: Int): Balance = Balance(this, amount)

/** The ordered count. */
internal val ProductQuantity.amount: Int
    get() = count
