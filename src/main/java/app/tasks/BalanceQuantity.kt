/*
 * Pairs a Balance with a separate count.
 */
package app.tasks

class BalanceQuantity(
    val balance: Balance,
    val count: Int
)
