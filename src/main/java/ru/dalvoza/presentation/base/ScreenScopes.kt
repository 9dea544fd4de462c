package ru.dalvoza.presentation.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Binds a screen scope to [owner]'s lifecycle:
 * [scope] observes the owner from now on and is dropped with it. What a scope keeps for the
 * screen (if anything) is up to its own lifecycle callbacks.
 */
fun attachScope(owner: LifecycleOwner, scope: LifecycleObserver) {
    owner.lifecycle.addObserver(scope)
}

/** [attachScope] under the name DeliveriesFragment's graph uses for its component callback. */
fun observeComponentLifecycle(owner: LifecycleOwner, callback: LifecycleObserver) {
    attachScope(owner, callback)
}

/** [attachScope] under the name DordaNoFragment's graph uses for its fragment dependencies. */
object FragmentInjector {
    @JvmStatic
    fun inject(owner: LifecycleOwner, dependencies: LifecycleObserver) {
        attachScope(owner, dependencies)
    }
}
