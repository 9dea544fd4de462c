/*
 * A screen holder that the router expands into a ReplaceAction; the router requires its screen to
 * be non-null.
 */
package app.navigation

import ru.terrakok.cicerone.Screen

class ReplaceCommand : ScreenHolder {
    constructor(screen: FragmentRoute) : super(screen)
    constructor(screen: Screen?) : super(screen)
}
