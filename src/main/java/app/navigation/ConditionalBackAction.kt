/*
 * A back command: inclusive pops immediately, otherwise the pop is queued; with an empty back
 * stack the navigator exits instead.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command

class ConditionalBackAction(val inclusive: Boolean) : Command
