package ru.dalvoza.presentation.product

/**
 * Accepts input of any type, so it fits any upstream value.
 */
internal class UnitResultFunction : F8.h_2<Any, Unit> {
    // Discards the value and emits Unit.
    override fun apply(it: Any) {
    }
}
