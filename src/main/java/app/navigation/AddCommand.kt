/*
 * A screen-carrying command that the router expands into popping the whole back stack and
 * replacing the root screen.
 */
package app.navigation

import ru.terrakok.cicerone.Screen

class AddCommand : ScreenHolder {
    constructor(screen: Screen) : super(screen)
    constructor(screen: Screen?, requestCode: Int) : super(screen)
}
