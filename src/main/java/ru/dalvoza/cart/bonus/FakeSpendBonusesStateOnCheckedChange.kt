/*
 * A private handler that ignores every checked-state value it receives.
 */
package ru.dalvoza.cart.bonus

private object FakeSpendBonusesStateOnCheckedChange : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {}
}
