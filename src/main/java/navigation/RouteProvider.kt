package navigation

import androidx.fragment.app.Fragment
import app.navigation.FragmentRoute

/** Makes the router's screen for a ready fragment. */
object RouteProvider {
    @JvmStatic
    fun route(fragment: Fragment): FragmentRoute = FragmentRoute(fragment)
}
