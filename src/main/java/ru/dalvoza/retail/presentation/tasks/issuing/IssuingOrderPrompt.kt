/*
 * Prompts the order screen can show: an error flag alone, a collected count against a required
 * amount, or both together.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

sealed class IssuingOrderPrompt {
    data class FlagPrompt(val isError: Boolean) : IssuingOrderPrompt()
    data class NumericPrompt(val collected: Int, val required: Double) : IssuingOrderPrompt()
    data class NumericFlagPrompt(val collected: Int, val required: Double, val isError: Boolean) : IssuingOrderPrompt()
}

// The names the order screen (IssuingOrderFragment.showPrompt) reads.
val IssuingOrderPrompt.FlagPrompt.flag: Boolean get() = isError
/**
 * Each alias only renames a primary field: amount and count read collected, ratio and rate read
 * required, and flag and enabled read isError.
 */
val IssuingOrderPrompt.NumericPrompt.amount: Int get() = collected
val IssuingOrderPrompt.NumericPrompt.ratio: Double get() = required
val IssuingOrderPrompt.NumericFlagPrompt.count: Int get() = collected
val IssuingOrderPrompt.NumericFlagPrompt.rate: Double get() = required
val IssuingOrderPrompt.NumericFlagPrompt.enabled: Boolean get() = isError
