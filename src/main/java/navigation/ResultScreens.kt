package navigation

import app.navigation.FragmentRoute
import app.navigation.TargetFragment
import app.navigation.withResultReceiver

/** Makes a screen whose result goes to [TargetFragment] (see app.navigation.withResultReceiver). */
object ResultScreens {

    @JvmStatic
    fun withReceiver(screen: FragmentRoute, resultReceiver: TargetFragment): FragmentRoute =
        screen.withResultReceiver(resultReceiver)
}
