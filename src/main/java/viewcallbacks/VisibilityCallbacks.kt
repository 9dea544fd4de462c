package viewcallbacks

import switcher.Startable
import switcher.SwitchAware
import switcher.SwitchableScreen

/**
 * A task-list view told when it is shown or hidden: [start] when its tab is selected,
 * [onSelectedChanged] when another tab replaces it (true) or it comes back (false),
 * [onPresenterVisibilityChanged] when the hosting fragment is hidden (true) or shown again
 * (false), and [onVisibilityChanged] when the fragment resumes (true when it is not hidden).
 */
interface VisibilityCallbacks : SwitchableScreen, SwitchAware, Startable {

    fun onVisibilityChanged(visible: Boolean)

    /** [hidden]: another tab replaced this one (true) or this one came back (false). */
    fun onSelectedChanged(hidden: Boolean)

    /** [hidden]: the hosting fragment was hidden (true) or shown again (false). */
    fun onPresenterVisibilityChanged(hidden: Boolean)

    override fun onSwitchHidden(hidden: Boolean) = onSelectedChanged(hidden)

    override fun onHiddenChanged(hidden: Boolean) = onPresenterVisibilityChanged(hidden)

    override fun onResume(hidden: Boolean) = onVisibilityChanged(!hidden)
}
