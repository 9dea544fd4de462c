package ru.dalvoza.phone.ui

import androidx.compose.runtime.DisposableEffectResult

class EmptyObserver : DisposableEffectResult {
    /**
     * dispose() is a no-op, so every call has no effect.
     */
    override fun dispose() = Unit
}
