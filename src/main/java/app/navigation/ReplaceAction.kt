package app.navigation

import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Screen as UseCase

/**
 * The navigator ignores it unless screen is a SupportScreen.
 */
class ReplaceAction(val screen: UseCase) : Command
