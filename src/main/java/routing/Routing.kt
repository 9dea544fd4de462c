package routing

import androidx.fragment.app.Fragment
import app.navigation.FragmentRoute
import app.navigation.TargetFragment
import app.navigation.withResultReceiver

/** Navigation names of the issuing screens, joined to app.navigation's. */
typealias ForwardCommand = app.navigation.ForwardCommand2

/** The fragment and request code a screen's result goes to (onActivityResult). */
typealias FragmentResultReceiver = app.navigation.TargetFragmentHolder

/** The route that shows [fragment]. */
fun fragmentScreen(fragment: Fragment): FragmentRoute = FragmentRoute(fragment)

/** [route] with its result sent to [receiver]. */
fun withReceiver(route: FragmentRoute, receiver: TargetFragment): FragmentRoute = route.withResultReceiver(receiver)

/** The router the screens are opened on. */
typealias Router = app.navigation.RootCommand

/** The route that shows [fragment]. */
fun createScreen(fragment: Fragment): FragmentRoute = FragmentRoute(fragment)
