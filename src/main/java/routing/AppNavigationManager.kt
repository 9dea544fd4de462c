package routing

import app.navigation.FragmentRoute
import app.navigation.RootCommand
import navigationutils.subscribeWith

/** Opens routes on a router (navigationutils.subscribeWith). */
object AppNavigationManager {
    /** Opens [route] on [router] over the current screen; [clearStack] makes it the new root. */
    fun subscribeWith(route: FragmentRoute, clearStack: Boolean, router: RootCommand) = route.subscribeWith(clearStack, router)
}
