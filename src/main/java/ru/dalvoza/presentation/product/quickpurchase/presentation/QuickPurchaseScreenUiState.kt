package ru.dalvoza.presentation.product.quickpurchase.presentation

/** What the quick purchase screen draws: its [content] and what its back button does ([onBack]). */
data class QuickPurchaseScreenUiState(
    val content: QuickPurchaseContentUiState,
    val onBack: () -> Unit,
)
