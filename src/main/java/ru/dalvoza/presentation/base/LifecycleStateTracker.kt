package ru.dalvoza.presentation.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Tracks the fragment's lifecycle state.
 */
class LifecycleStateTracker(fragment: Fragment) : LifecycleRegistry(fragment) {
    /**
     * Registered in init, so tracking begins at construction. Each host callback passes its
     * matching state to currentState: pause steps back to STARTED, stop to CREATED.
     */
    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                currentState = Lifecycle.State.CREATED
            }

            override fun onStart(owner: LifecycleOwner) {
                currentState = Lifecycle.State.STARTED
            }

            override fun onResume(owner: LifecycleOwner) {
                currentState = Lifecycle.State.RESUMED
            }

            override fun onPause(owner: LifecycleOwner) {
                currentState = Lifecycle.State.STARTED
            }

            override fun onStop(owner: LifecycleOwner) {
                currentState = Lifecycle.State.CREATED
            }

            override fun onDestroy(owner: LifecycleOwner) {
                currentState = Lifecycle.State.DESTROYED
            }
        })
    }
}
