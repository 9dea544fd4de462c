package events

import app.navigation.RootCommand
import app.navigation.ShowDialogCommand2
import ru.terrakok.cicerone.Screen

/** Shows the dialog [screen] (a DialogFragment's route) through [router], under [tag]. */
fun emitEvent(tag: String?, screen: Screen, router: RootCommand) {
    router.dispatch(ShowDialogCommand2(tag, screen))
}
