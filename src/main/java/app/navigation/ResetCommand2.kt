/*
 * The router expands it into an immediate clear of the stack followed by a push of the screen.
 */
package app.navigation

import ru.terrakok.cicerone.Screen

class ResetCommand2(screen: Screen?) : ScreenHolder(screen)
