package dialog

import app.navigation.RootCommand
import dialogs.DialogNavigation
import ru.terrakok.cicerone.Screen

/**
 * Shows [screen] (its fragment must be a DialogFragment) as an untagged dialog through [router].
 * [keepInBackStack] is what callers pass along (always false); the router's dialog command has no
 * such option, so it changes nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun showDialog(screen: Screen, keepInBackStack: Boolean, router: RootCommand) {
    DialogNavigation.showDialog(null, screen, router)
}
