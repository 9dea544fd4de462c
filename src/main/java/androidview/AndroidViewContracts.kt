package androidview

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.dalvoza.presentation.base.AbsBaseFragment
import switcher.Startable
import switcher.SwitchableScreen

/*
 * What a task-list view (a whole screen as a view, shown by SwitchActionBarFragment) takes part in,
 * under the names these views implement.
 */

/** Sets up the action bar while the view is the shown screen. */
typealias ActionBarSetup = switcher.ActionBarSetup

/** Keeps the hosting fragment (for its router and fragment manager); it must be an AbsBaseFragment. */
interface ContainerFragmentHolder : SwitchableScreen {
    var containerFragment: AbsBaseFragment<*>

    override fun setContainerFragment(fragment: Fragment) {
        containerFragment = fragment as AbsBaseFragment<*>
    }
}

/** The hosting fragment's events the view follows; [start] runs when the view is first shown. */
interface FragmentEvents : SwitchableScreen, Startable {
    fun onVisibilityChanged(value: Boolean)

    fun onFocusChanged(focused: Boolean)

    fun onRestoreState(savedInstanceState: Bundle?)
}
