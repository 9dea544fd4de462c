/*
 * A dialog-dismiss command whose tag field is always null.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command

class DismissDialogAction : Command {
    val tag: String? = null
}
