package app.screen

import android.os.Bundle
import switcher.Startable
import switcher.SwitchableScreen

/**
 * A task list shown as one of SwitchActionBarFragment's screens that follows the hosting
 * fragment's life: it pauses its updates while the fragment is hidden and resumes (and reloads)
 * when it is shown or resumed again.
 */
interface LifecycleView : SwitchableScreen, Startable {
    /** True while the hosting fragment is hidden. */
    fun setPaused(value: Boolean)

    /** Called on resume with whether the hosting fragment is hidden (then updates stay paused). */
    fun setLoadingEnabled(paused: Boolean)

    /** Closes the dialogs that a recreated fragment manager restored. */
    fun dismissDialogs(savedInstanceState: Bundle?)

    override fun onHiddenChanged(hidden: Boolean) {
        setPaused(hidden)
    }

    override fun onResume(hidden: Boolean) {
        setLoadingEnabled(hidden)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dismissDialogs(savedInstanceState)
    }
}
