package screens

import app.navigation.ForwardCommand2
import app.navigation.RootCommand
import ru.terrakok.cicerone.Screen

/** Opens [screen] on top of the current one with [router]; [clearStack] first drops the screens below. */
fun openScreen(screen: Screen, clearStack: Boolean, router: RootCommand) {
    router.dispatch(ForwardCommand2(screen, clearStack))
}
