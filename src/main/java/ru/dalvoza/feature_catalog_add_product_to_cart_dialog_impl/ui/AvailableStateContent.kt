/*
 * Lays out the dialog body for a product that can be added to the cart. From top to bottom it
 * shows a title, the animated warning, the product and discount rows, the size picker and the add
 * button. Everything is read from one AddToCartDialogState.Available, and its callbacks are passed
 * straight down to the size row and the button. While the product reloads, the rows are dimmed and
 * a spinner is overlaid in their place. A preview builder assembles a sample state from fixture
 * data.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.domain.catalog.ProductFixtures
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.R
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddToCartDialogState
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddToCartWarning
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.OnlineDiscount
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle as ButtonColorTokens
import ru.pridano.design.compose.designsystem.ButtonSize

@Composable
internal fun AvailableStateContent(
    state: AddToCartDialogState.Available,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(R.string.add_product_to_cart_title),
            style = LocalQaNewTypography.current.title3SemiBold
        )

        AnimatedWarningMessage(state.warning)

        Box {
            // Dims to 0.1 rather than 0 during loading, so the previous product stays faintly
            // visible under the spinner. The value animates rather than jumping.
            val alpha by animateFloatAsState(
                targetValue = if (state.isProductLoading) 0.1f else 1f,
                label = "Product loading alpha"
            )
            // Reading alpha inside the graphicsLayer block applies each animation frame at draw
            // time instead of recomposing this column.
            Column(
                modifier = Modifier.graphicsLayer { this.alpha = alpha },
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                ProductRow(state.product, Modifier.fillMaxWidth())

                AnimatedDiscountRow(
                    state.onlineDiscount,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Qualified call: the outer ColumnScope overload is not reachable from the Box scope
            androidx.compose.animation.AnimatedVisibility(
                visible = state.isProductLoading,
                modifier = Modifier.align(Alignment.Center),
            ) {
                // Drawn after the column inside the same Box, so the spinner sits on top of the
                // dimmed rows, centered over them.
                CircularProgressIndicator()
            }
        }

        // The in-progress add flag goes to the size row together with the current selection and
        // its callback.
        ProductSizesRow(
            state.sizes,
            state.selectedSize,
            state.isAddingToCart,
            state.onSizeSelected
        )

        // Shows its loading state from the same isAddingToCart flag the size row receives, and
        // delegates clicks to the state's handler.
        BaseButton(
            style = ButtonColorTokens.Primary,
            size = ButtonSize.Large,
            onClick = state.onAddToCartClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.add_product_to_cart_button),
            isLoading = state.isAddingToCart,
        )
    }
}

/**
 * Builds a fixed sample state for previews from the fixture product and hard-coded prices, with no
 * warning set.
 */
fun previewAvailableState(): AddToCartDialogState.Available {
    val product = ProductFixtures.previewProduct()
    val oldPrice = OldPrice(32217.0, product.currency)
    val productRowState = ProductRowState(product, 26642.4, oldPrice, 1.0f)
    // The arguments are positional, so their order must match the Available constructor's
    // parameter order.
    return AddToCartDialogState.Available(
        productRowState,
        product.sizes.keys.toImmutableList(),
        null,
        AddToCartWarning.None,
        OnlineDiscount(5.0, 95.0),
        true,
        false,
        { },
        { }
    )
}
