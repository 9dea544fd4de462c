package app.navigation

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen as SupportScreen

open class FragmentRoute(val routeFragment: Fragment) : SupportScreen() {
    /**
     * final, so subclasses cannot override it; it always returns routeFragment.
     */
    final override fun getFragment(): Fragment = routeFragment
}
