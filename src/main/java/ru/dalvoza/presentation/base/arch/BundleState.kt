package ru.dalvoza.presentation.base.arch

import android.os.Bundle

/**
 * StateHolder whose update input is a Bundle.
 */
abstract class BundleState<T>(factory: () -> T) : StateHolder<Bundle, T>(factory) {

    /** Writes the state into [state]; holders override this, [saveState] or [saveToBundle]. */
    override fun update(state: Bundle) = saveState(state)

    open fun saveState(source: Bundle) = saveToBundle(source)

    open fun saveToBundle(source: Bundle) = Unit
}
