package containerview

import android.os.Bundle
import androidview.ContainerFragmentHolder
import switcher.Startable

/**
 * A task list shown as one of SwitchActionBarFragment's screens, under the callback names the
 * list views implement: the fragment's hidden/resumed/created events are handed on to them.
 */
interface ContainerHolder : ContainerFragmentHolder, Startable {
    /** False when the hosting fragment is hidden, true when it is shown again. */
    fun onUserVisibleChanged(isUserVisible: Boolean)

    fun onResumeStateChanged(isResumed: Boolean)

    /** The hosting fragment's saved state (null on a fresh start). */
    fun onRestoreInstanceState(state: Bundle?)

    override fun onHiddenChanged(hidden: Boolean) {
        onUserVisibleChanged(!hidden)
    }

    override fun onResume(hidden: Boolean) {
        onResumeStateChanged(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        onRestoreInstanceState(savedInstanceState)
    }
}
