/*
 * On each lifecycle resume, runs the holder's deferred action if flagged, then clears the flag so
 * later resumes skip it.
 */
package ru.dalvoza.presentation.shipments

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ResumeActionObserver(private val holder: PendingActionState) :
    DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        with(holder) {
            if (pending) {
                // Action must be assigned before pending is set, or this lateinit read throws.
                action()
            }
            pending = false
        }
    }
}
