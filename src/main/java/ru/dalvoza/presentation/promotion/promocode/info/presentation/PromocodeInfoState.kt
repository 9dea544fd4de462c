package ru.dalvoza.presentation.promotion.promocode.info.presentation

/**
 * What the promo code info sheet shows; each state carries its own callbacks.
 */
sealed interface PromocodeInfoState {

    data object Loading : PromocodeInfoState

    data class Error(
        val error: Throwable,
        val onRetry: () -> Unit,
    ) : PromocodeInfoState

    data class Ready(
        val title: String,
        val description: String,
        val onConfirm: () -> Unit,
        val onCancel: () -> Unit,
    ) : PromocodeInfoState
}
