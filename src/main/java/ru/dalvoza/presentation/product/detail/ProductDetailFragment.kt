/*
 * Shows a list of name and value pairs passed in the fragment's arguments, under a top bar whose
 * back button goes through the activity's back handling. create puts the list into a Bundle, and
 * details reads it back on each composition. The lazy column then draws one two-line row per
 * entry.
 */
package ru.dalvoza.presentation.product.detail

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.ProductDetail
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaTopAppBar

/**
 * A product's details, one property per line, in the order given.
 */
class ProductDetailFragment : ComposeFragment() {

    /**
     * Yields an empty list when the fragment has no arguments or the key is missing, so the screen
     * shows only the bar.
     */
    @Suppress("DEPRECATION")
    private fun details(): List<ProductDetail> =
        arguments?.getParcelableArrayList<ProductDetail>(ARG_DETAILS).orEmpty()

    @Composable
    override fun renderContent() {
        val colors = LocalQaNewColors.current
        val typography = LocalQaNewTypography.current
        Column(modifier = Modifier.fillMaxSize()) {
            QaTopAppBar(
                title = {},
                navigationIcon = {
                    QaBackButton(onClick = { requireActivity().onBackPressed() })
                },
            )
            LazyColumn {
                items(details()) { detail ->
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                        // The name is drawn in color14 and the value below it in color13, both in
                        // the body2 style.
                        Text(text = detail.name, color = colors.color14, style = typography.body2)
                        Text(text = detail.value, color = colors.color13, style = typography.body2)
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_DETAILS = "details"

        /**
         * A Bundle stores only an ArrayList of Parcelables, so the list is copied into one.
         */
        fun create(details: List<ProductDetail>): ProductDetailFragment = ProductDetailFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(ARG_DETAILS, ArrayList(details)) }
        }
    }
}
