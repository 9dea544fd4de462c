package ru.dalvoza.presentation.product.quickpurchase.presentation

import ru.dalvoza.domain.check.CheckedProduct

/** The quick purchase screen's body: nothing yet, or the checked product with what can be done with it. */
sealed interface QuickPurchaseContentUiState {

    /** The store has no product yet (or is done with it). */
    data object Loading : QuickPurchaseContentUiState

    /**
     * The checked product: [onProduct] opens the product's card (article, size), [onAddToCart] puts it into the
     * check, [onShare] shares its referral link, [onPickUp] takes it from a shop, [onSignIn] signs the customer in.
     */
    data class Content(
        val item: CheckedProduct,
        val onProduct: (article: String, size: String?) -> Unit,
        val onAddToCart: () -> Unit,
        val onShare: () -> Unit,
        val onPickUp: () -> Unit,
        val onSignIn: () -> Unit,
    ) : QuickPurchaseContentUiState
}
