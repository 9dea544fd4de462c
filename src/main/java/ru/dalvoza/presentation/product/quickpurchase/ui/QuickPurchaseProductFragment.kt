package ru.dalvoza.presentation.product.quickpurchase.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.QuickPurchaseSource
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.product.ProductSummary
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaTopAppBar

/**
 * The quick purchase screen of a product found by a check: its "source" argument is a
 * [QuickPurchaseSource]. It shows the checked product with its barcode.
 */
class QuickPurchaseProductFragment : ComposeFragment() {

    @Suppress("DEPRECATION")
    private fun source(): QuickPurchaseSource? = arguments?.getParcelable(ARG_SOURCE)

    @Composable
    override fun renderContent() {
        val colors = LocalQaNewColors.current
        val typography = LocalQaNewTypography.current
        Column(modifier = Modifier.fillMaxSize()) {
            QaTopAppBar(
                title = {},
                navigationIcon = {
                    QaBackButton(onClick = { requireActivity().onBackPressedDispatcher.onBackPressed() })
                },
            )
            when (val source = source()) {
                is QuickPurchaseSource.FromCheckProduct -> Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                ) {
                    val checked = source.checkProduct
                    ProductSummary(product = checked.product)
                    Text(
                        text = checked.barcode,
                        color = colors.color14,
                        style = typography.body2,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
                null -> Unit
            }
        }
    }

    companion object {
        private const val ARG_SOURCE = "source"
    }
}
