/*
 * Tracks whether fragments are resumed and runs the queued fragment actions, in insertion order,
 * on each onResumeFragments before clearing the queue; onSaveInstanceState resets the flag so
 * later actions queue again.
 */
package ru.dalvoza.presentation.base

import activity.BaseActivity
import android.os.Bundle

abstract class BaseNoDaggerActivity : BaseActivity() {
    var resumed = false
        private set
    val resumeFragmentActions by lazy { mutableListOf<Runnable>() }

    override fun onResumeFragments() {
        super.onResumeFragments()
        resumed = true
        val actions = resumeFragmentActions
        actions.forEach { it.run() }
        actions.clear()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        resumed = false
    }
}
