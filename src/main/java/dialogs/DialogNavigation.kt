package dialogs

import app.navigation.RootCommand
import app.navigation.ShowDialogCommand2
import ru.terrakok.cicerone.Screen

/** Opens dialog screens through the router. */
object DialogNavigation {

    /** Shows [screen] (its fragment must be a DialogFragment) as a dialog tagged [tag]. */
    @JvmStatic
    fun showDialog(tag: String?, screen: Screen, router: RootCommand) {
        router.dispatch(ShowDialogCommand2(tag, screen))
    }
}
