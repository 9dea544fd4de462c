/*
 * Wraps a Fragment instance as a SupportAppScreen that always returns that same instance.
 */
package app.navigation

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

open class FragmentRoute(val routeFragment: Fragment) : SupportAppScreen() {
    final override fun getFragment(): Fragment = routeFragment
}
