/*
 * A screen command that the router turns into a push; clearStack becomes the push's replaceRoot
 * flag.
 */
package app.navigation

import ru.terrakok.cicerone.Screen

class ForwardCommand2(screen: Screen, val clearStack: Boolean) : ScreenHolder(screen)
