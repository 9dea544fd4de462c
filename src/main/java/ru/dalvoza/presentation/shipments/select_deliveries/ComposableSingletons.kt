/*
 * Holds two fixed composable lambdas for lazy-list items: a section header and a blank spacer. As
 * fields of an object, each lambda is created once and the same instance is returned on every
 * access.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

object ComposableSingletons {
    /**
     * Draws an 8 dp full-width strip in color5, then the title text on color6 with 16 dp padding.
     * Colors and typography are read from composition locals each time the item composes.
     */
    val titleLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(LocalQaNewColors.current.color5)
        )
        Text(
            text = stringResource(id = R.string.app_str_warehouse_delivery_select),
            modifier = Modifier
                .background(LocalQaNewColors.current.color6)
                .padding(16.dp),
            color = LocalQaNewColors.current.color14,
            style = LocalQaNewTypography.current.body2
        )
    }

    /**
     * A 72 dp high blank item with no width modifier, so only its height takes up room in the
     * list.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(72.dp)
        )
    }
}
