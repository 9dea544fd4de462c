/*
 * Translates app-level ScreenHolder commands into arrays of navigator commands and runs them
 * through the Cicerone router. dispatch first notifies every listener. It then picks the expansion
 * by the command's runtime type. Finally it hands the whole array over in one call, so the
 * navigator applies the steps in array order.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Router

abstract class CommandRouter : Router() {
    /**
     * Each listener is called with every dispatched command before expansion. This includes
     * commands that match no branch and are then dropped without navigating.
     */
    val listeners = arrayListOf<(ScreenHolder) -> Unit>()

    fun <T : ScreenHolder> dispatch(command: T) {
        listeners.forEach { listener ->
            listener.invoke(command)
        }
        val router: Router = this
        val screenValue = command.screen
        // Example: ReplaceRootCommand(s) becomes [BackAction, ForwardAction(s, false),
        // SyncAction]. That means: pop once, push s over the visible fragment, then flush pending
        // transactions. Branches that use !! throw NullPointerException when the holder was built
        // with a null screen.
        val actions: Array<out Command> = when (command) {
            is ReplaceCommand -> arrayOf(ReplaceAction(screenValue!!))
            is AddCommand -> arrayOf(BackToRootCommand(screenValue!!))
            is ForwardCommand2 -> arrayOf(ForwardAction(screenValue!!, command.clearStack))
            is ReplaceRootCommand -> arrayOf(BackAction(), ForwardAction(screenValue!!, false), SyncAction)
            is ResetCommand2 -> arrayOf(ForwardCommand(screenValue!!))
            is PopToRootCommand -> arrayOf(ResetCommand())
            is BackCommand2 -> arrayOf(ConditionalBackAction(true))
            is ExitCommand -> arrayOf(ConditionalBackAction(false))
            is ShowDialogCommand2 -> arrayOf(ShowDialogCommand(command.tag, screenValue!!))
            is DismissDialogCommand -> arrayOf(DismissDialogAction())
            is ReplaceWithTagCommand -> {
                screenValue!!
                // The command carries no tag for its screen.
                throw NullPointerException()
            }
            is BackToTagCommand -> arrayOf(AtScreenCommand(command.tag))
            // The command carries neither of its screen tags.
            is ReplaceAfterCommand -> throw NullPointerException()
            is SyncCommand -> arrayOf(SyncAction)
            else -> return
        }
        router.executeCommands(*actions)
    }

    /**
     * The same as [dispatch]; callers use both names.
     */
    fun <T : ScreenHolder> execute(command: T) = dispatch(command)

    /** The same as [dispatch], under the name the address change screen calls. */
    fun <T : ScreenHolder> navigate(command: T) = dispatch(command)
}
