package helpers

import app.navigation.ForwardCommand2
import app.navigation.RootCommand
import ru.terrakok.cicerone.Screen

/** Opens screens through the router. */
object NavigationHelper {

    /** Opens [screen] on top of the current one, or as the only one when [clearStack]. */
    @JvmStatic
    fun navigate(screen: Screen, clearStack: Boolean, router: RootCommand) {
        router.dispatch(ForwardCommand2(screen, clearStack))
    }
}
