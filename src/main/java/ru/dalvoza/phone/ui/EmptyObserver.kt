package ru.dalvoza.phone.ui

import androidx.compose.runtime.DisposableEffectResult as B_2

class EmptyObserver : B_2 {
    /**
     * dispose() is a no-op, so every call has no effect.
     */
    override fun dispose() = Unit
}
