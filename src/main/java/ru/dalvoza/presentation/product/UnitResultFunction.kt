package ru.dalvoza.presentation.product

/**
 * Accepts input of any type, so it fits any upstream value.
 */
internal class UnitResultFunction : io.reactivex.functions.Function<Any, Unit> {
    // Discards the value and emits Unit.
    override fun apply(it: Any) {
    }
}
