package ru.dalvoza.presentation.product.quickpurchase.ui

import androidx.compose.runtime.Composable
import kotlin.collections.d
import ru.dalvoza.design.DesignConfig
import ru.dalvoza.domain.cart.CartEntry
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.catalog.stubProduct
import ru.dalvoza.domain.check.CheckItem
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseContentUiState
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseScreenUiState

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
                    ProductAvailability("", 0, d(), d(), emptyList()),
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
