/*
 * Wraps the Compose empty check screen in a classic Android View so that XML layouts can host it.
 * Click callbacks are set as view properties and passed to CheckEmptyStateContent on each
 * composition.
 */
package ru.dalvoza.retail.presentation.check

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

/**
 * Пустое состояние чека для XML/ComposeView. По [ru.dalvoza.retail.presentation.check.CheckEmptyStateContent].
 */
class CheckEmptyStateView(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs, 0) {

    /**
     * Both handlers live in Compose state, so assigning a new lambda after attachment recomposes
     * Content with it. The default lambda does nothing.
     */
    var onScannerClick: () -> Unit by mutableStateOf({})
    var onChooseInCatalogClick: () -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        CheckEmptyStateContent(
            onScannerClick = onScannerClick,
            onChooseInCatalogClick = onChooseInCatalogClick,
        )
    }
}
