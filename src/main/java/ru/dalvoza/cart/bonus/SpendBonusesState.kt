/*
 * Holds the label amount text, switch value, toggle callback and enabled flag that
 * SpendBonusesContent reads.
 */
package ru.dalvoza.cart.bonus

data class SpendBonusesState(
    val amount: String,
    val isChecked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val enabled: Boolean
)
