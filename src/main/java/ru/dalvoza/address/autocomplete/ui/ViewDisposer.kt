/*
 * Ends a Compose effect by disposing the view's composition; a null view makes dispose do nothing.
 */
package ru.dalvoza.address.autocomplete.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.ComposeView

class ViewDisposer(val composeView: ComposeView?) : DisposableEffectResult {

    override fun dispose() {
        composeView?.disposeComposition()
    }
}
