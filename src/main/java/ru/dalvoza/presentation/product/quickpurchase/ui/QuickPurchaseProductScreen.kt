/*
 * Draws the quick purchase screen from its UI state: a top bar whose back button calls onBack,
 * then, once content is there, a scrollable column. The column holds the product summary, its
 * barcode and a button that calls onAddToCart. While the state is Loading, only the top bar is
 * drawn.
 */
package ru.dalvoza.presentation.product.quickpurchase.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.design.DesignConfig
import ru.dalvoza.presentation.product.ProductSummary
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseContentUiState
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseScreenUiState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaTopAppBar

/** The quick purchase screen: a back button, then the checked product with its barcode and the button that adds it. */
@Composable
fun QuickPurchaseProductScreen(state: QuickPurchaseScreenUiState, config: DesignConfig) {
    val colors = LocalQaNewColors.current
    val typography = LocalQaNewTypography.current
    Column(modifier = Modifier.fillMaxSize()) {
        QaTopAppBar(
            title = {},
            navigationIcon = {
                QaBackButton(onClick = state.onBack)
            },
        )
        // The when covers both content states; Loading leaves the area below the bar empty.
        when (val content = state.content) {
            is QuickPurchaseContentUiState.Content -> Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
            ) {
                val checked = content.item
                ProductSummary(product = checked.product)
                // Shows the checked product's barcode, indented 16 dp on either side, in color14.
                Text(
                    text = checked.barcode,
                    color = colors.color14,
                    style = typography.body2,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                // A tap calls the content's add callback directly; the label comes from the
                // check_add_product string.
                Button(onClick = content.onAddToCart, modifier = Modifier.padding(16.dp)) {
                    Text(stringResource(ru.dalvoza.retail.R.string.check_add_product))
                }
            }
            QuickPurchaseContentUiState.Loading -> Unit
        }
    }
}
