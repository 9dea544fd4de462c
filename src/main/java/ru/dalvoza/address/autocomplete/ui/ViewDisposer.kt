package ru.dalvoza.address.autocomplete.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.ComposeView as B0_2

class ViewDisposer(val composeView: B0_2?) : DisposableEffectResult {

    /**
     * Does nothing when the view is null.
     */
    override fun dispose() {
        composeView?.disposeComposition()
    }
}
