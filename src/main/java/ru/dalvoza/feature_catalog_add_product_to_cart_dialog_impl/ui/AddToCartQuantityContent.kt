/*
 * Holds the sheet's quantity form: a data class carrying the product, the typed text, two flags
 * and two callbacks. A composable lays it out as a title, an animated warning, the product row, a
 * one-line field and the add button. The composable shares its name with the sheet's other
 * AddProductToCartDialogContent and is told apart by its parameter type. createPreviewState builds
 * a sample with the preview product and a warning.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.R
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.WarningMessageType
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BaseButton

/**
 * The add-to-cart sheet in its quantity form: the product, the typed [quantityValue], the warning
 * of [warningMessageType] and the add button (enabled by [isAddButtonEnabled], loading while [isLoading]).
 */
data class AddToCartQuantityState(
    val product: ProductRowState,
    val quantityValue: String,
    val isLoading: Boolean,
    val isAddButtonEnabled: Boolean,
    val warningMessageType: WarningMessageType?,
    val onQuantityChanged: (String) -> Unit,
    val onAddToCartClick: () -> Unit,
)

/**
 * Calls made with an AddToCartQuantityState resolve to this overload by parameter type.
 */
@Composable
internal fun AddProductToCartDialogContent(state: AddToCartQuantityState, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = stringResource(R.string.add_product_to_cart_title),
            style = LocalQaNewTypography.current.title3SemiBold,
        )
        // Animates the change between the old and the new warning type, including to and from
        // null. Each target is handed to warningMessageLambda.
        AnimatedContent(targetState = state.warningMessageType, label = "Add to cart quantity warning") {
            warningMessageLambda(it)
        }
        ProductRow(state.product, Modifier.fillMaxWidth())
        // The field is off while loading, so the text cannot change during an add. The decimal
        // keyboard only sets which keys are offered, and onQuantityChanged still gets the raw
        // text.
        OutlinedTextField(
            value = state.quantityValue,
            onValueChange = state.onQuantityChanged,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.isLoading,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        // Enabled and loading come from two separate flags, so the caller keeps them consistent.
        BaseButton(
            text = stringResource(R.string.add_product_to_cart_button),
            onClick = state.onAddToCartClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isAddButtonEnabled,
            isLoading = state.isLoading,
        )
    }
}

/** The previews' state: the preview product, one item typed, no size chosen yet. */
internal fun createPreviewState(): AddToCartQuantityState =
    AddToCartQuantityState(previewAvailableState().product, "1.0", false, false, WarningMessageType.PresenterArgs, { }, { })
