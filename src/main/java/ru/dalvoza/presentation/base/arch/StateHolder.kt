package ru.dalvoza.presentation.base.arch

import android.os.Bundle

/**
 * stateFactory supplies a fresh T; restore rebuilds T from a Bundle.
 */
abstract class StateHolder<S, T>(protected val stateFactory: () -> T) {

    /**
     * Восстановить состояние с помощью бандла и вернуть его.
     */
    abstract fun restore(bundle: Bundle?): T?

    abstract fun update(state: S)
}
