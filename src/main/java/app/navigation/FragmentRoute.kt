package app.navigation

import androidx.fragment.app.Fragment
import app.screens.SupportScreen

open class FragmentRoute(val routeFragment: Fragment) : SupportScreen() {
    /**
     * final, so subclasses cannot override it; it always returns routeFragment.
     */
    final override val fragment: Fragment
        get() = routeFragment
}
