package ru.dalvoza.phone.ui

import androidx.compose.runtime.B_2

class EmptyObserver : B_2 {
    /**
     * a() is a no-op, so every call has no effect.
     */
    override fun a() = Unit
}
