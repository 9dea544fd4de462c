package screen

import androidx.fragment.app.Fragment
import ru.dalvoza.presentation.base.AbsBaseFragment
import switcher.ActionBarSetup
import switcher.Startable
import switcher.SwitchableScreen

/**
 * A screen's whole view that a fragment hosts (also as one of a SwitchActionBarFragment's
 * screens): it keeps the hosting fragment (for its router and fragment manager), is started once,
 * sets up the action bar, and hears about refreshes and visibility changes of the fragment.
 */
interface ContainerView : SwitchableScreen, ActionBarSetup, Startable {
    var containerFragment: AbsBaseFragment<*>

    /** Keeps [fragment] as [containerFragment]; it must be an AbsBaseFragment. */
    override fun setContainerFragment(fragment: Fragment) {
        containerFragment = fragment as AbsBaseFragment<*>
    }

    /** Starts the screen (loads its data); SwitchActionBarFragment calls it when the screen is shown. */
    override fun start()

    fun setRefreshing(isRefreshing: Boolean)

    fun onVisibilityChanged(isRefreshing: Boolean)
}
