/*
 * Draws the sheet from an AddToCartDialogState. An Error gives a message and a full-width retry
 * button that calls onRetry. An Available gives AvailableStateContent, preceded by a failure text
 * when its warning is Failed. Both branches use a column with the same full-width, 16 dp padded
 * modifier and 16 dp gaps.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.R
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddToCartDialogState
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddToCartWarning
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle

/** The add-to-cart sheet: the load error with a retry, or the product with its sizes ([AvailableStateContent]; dimmed under a loader while the stock loads). */
@Composable
internal fun AddProductToCartDialogContent(state: AddToCartDialogState, modifier: Modifier = Modifier) {
    // Shared by both branches, so the error and the product keep the same width and padding.
    val contentModifier = modifier.fillMaxWidth().padding(16.dp)
    // The when covers every state type, so a new one needs its own branch here.
    when (state) {
        is AddToCartDialogState.Error -> Column(contentModifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(
                text = stringResource(R.string.ac_add_to_cart_load_failed),
                style = LocalQaNewTypography.current.body2,
            )
            BaseButton(
                text = stringResource(R.string.ac_add_to_cart_retry),
                onClick = state.onRetry,
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Primary,
                size = ButtonSize.Large,
            )
        }
        is AddToCartDialogState.Available -> Column(contentModifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The warning row has no message for a failed add: it is said here.
            if (state.warning == AddToCartWarning.Failed) {
                // Only the Failed object gets this text; any other warning, None included, is left
                // to AvailableStateContent.
                Text(
                    text = stringResource(R.string.ac_add_to_cart_failed),
                    style = LocalQaNewTypography.current.body2,
                    color = LocalQaNewColors.current.color26,
                )
            }
            // Drawn in every Available state, below the failure text when there is one.
            AvailableStateContent(state, Modifier.fillMaxWidth())
        }
    }
}
