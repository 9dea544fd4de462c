package ru.dalvoza.presentation.base.arch

/**
 * A presenter whose screen state survives recreation: the fragment hands [stateHolder] its
 * saved-state Bundle to write into (update) and to read back from (restore); null when it keeps
 * no state.
 */
interface ArchPresenter {
    val stateHolder: StateHolder<Any, Any>?
}
