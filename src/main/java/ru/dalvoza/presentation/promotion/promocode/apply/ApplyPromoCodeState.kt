/*
 * Starts with no authorization, a disabled apply button, no error and an empty code.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

data class ApplyPromoCodeState(
    val isAuthorized: Boolean = false,
    val isEnableApplyButton: Boolean = false,
    val errorText: String? = null,
    val code: String = "",
)
