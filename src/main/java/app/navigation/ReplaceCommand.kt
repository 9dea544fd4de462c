package app.navigation

import routing.UseCase

/**
 * Both constructors accept the screen, but dispatch requires it to be non-null.
 */
class ReplaceCommand : ScreenHolder {
    constructor(screen: FragmentRoute) : super(screen)
    constructor(screen: UseCase?) : super(screen)
}
