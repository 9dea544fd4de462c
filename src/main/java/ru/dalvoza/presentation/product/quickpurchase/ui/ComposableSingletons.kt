/*
 * Defines composable lambdas at file level: one that draws nothing, and a private preview that
 * renders the quick-purchase screen in its Content state. The preview uses a stub product, empty
 * strings, an empty availability record, no-op callbacks and a default design config, so it needs
 * no store or view model.
 */
package ru.dalvoza.presentation.product.quickpurchase.ui

import androidx.compose.runtime.Composable
import ru.dalvoza.design.DesignConfig
import ru.dalvoza.domain.cart.ProductQuantity as CartEntry
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.catalog.ProductFixtures.previewProduct as stubProduct
import ru.dalvoza.domain.check.CheckedProduct as CheckItem
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseContentUiState
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseScreenUiState

/**
 * Calling it emits no UI, so it can stand wherever a composable slot must be filled with nothing.
 */
internal val quickpurchaseProductScreentLambda: @Composable () -> Unit = {}

/** Screen content filled with stub data for previews. */
private val quickPurchaseProductPreviewContent: @Composable () -> Unit = {
    QuickPurchaseProductScreen(
        QuickPurchaseScreenUiState(
            QuickPurchaseContentUiState.Content(
                CheckItem(
                    "",
                    stubProduct(),
                    CartEntry("2", 5),
                    "",
                    ProductAvailability("", 0, emptyMap(), emptyMap(), emptyList()),
                    false
                ),
                { _, _ -> },
                {},
                {},
                {},
                {}
            ),
            {}
        ),
        DesignConfig()
    )
}
