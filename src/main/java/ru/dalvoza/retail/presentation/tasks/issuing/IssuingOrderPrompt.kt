package ru.dalvoza.retail.presentation.tasks.issuing

sealed class IssuingOrderPrompt {
    data class FlagPrompt(val isError: Boolean) : IssuingOrderPrompt()
    /**
     * collected is a whole count, while required is a Double and can be fractional.
     */
    data class NumericPrompt(val collected: Int, val required: Double) : IssuingOrderPrompt()
    data class NumericFlagPrompt(val collected: Int, val required: Double, val isError: Boolean) : IssuingOrderPrompt()
}
