package navigation

import androidx.fragment.app.Fragment
import app.navigation.FragmentRoute

/** A screen the router can open: app.navigation.FragmentRoute, under the name these files import. */
typealias Route = FragmentRoute

/** The route that shows [fragment]. */
fun routeFrom(fragment: Fragment): Route = FragmentRoute(fragment)
