package androidview

import android.os.Bundle
import android.view.MenuItem
import switcher.OptionsMenuOwner
import switcher.Startable
import switcher.SwitchAware
import switcher.SwitchableScreen

/*
 * The parts of SwitchActionBarFragment's screen callbacks a task-list view (CollectingTasksAndroidView)
 * implements, under the names that view uses.
 */

/** Sets up the action bar while the view is the shown screen. */
typealias ActionBarView = switcher.ActionBarSetup

/** Keeps the hosting fragment; it must be an AbsBaseFragment. */
typealias ContainerAwareView = ContainerFragmentHolder

/** Gets the hosting fragment's onActivityResult (and onPause) while the view is the shown screen. */
typealias ActivityResultView = SwitchableScreen

/** Adds its items to the options menu while shown; a click on one goes to [onMenuItemClick2]. */
interface OptionsMenuView : OptionsMenuOwner {
    /** Returns true when the item was handled. */
    fun onMenuItemClick2(item: MenuItem): Boolean

    override fun onOptionsItemSelected(item: MenuItem): Boolean = onMenuItemClick2(item)
}

/**
 * The hosting fragment's lifecycle as the view follows it: [start] when the view is selected,
 * [setSubscribedAndReload] when another screen of the switcher replaces it or it comes back,
 * [setActive] when the hosting fragment is hidden or shown, [setSubscribed] when the fragment
 * resumes (onPause comes through SwitchableScreen), and [dismissDialogs] with the saved state once
 * the activity is (re)created.
 */
interface LifecycleAwareView : SwitchableScreen, SwitchAware, Startable {
    /** [suspended] true while the hosting fragment is hidden. */
    fun setActive(suspended: Boolean)

    fun setSubscribed(hidden: Boolean)

    fun setSubscribedAndReload(hidden: Boolean)

    fun dismissDialogs(bundle: Bundle?)

    override fun onSwitchHidden(hidden: Boolean) = setSubscribedAndReload(hidden)

    override fun onHiddenChanged(hidden: Boolean) = setActive(hidden)

    override fun onResume(hidden: Boolean) = setSubscribed(hidden)

    override fun onActivityCreated(savedInstanceState: Bundle?) = dismissDialogs(savedInstanceState)
}
