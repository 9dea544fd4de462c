package app.navigation

import ru.terrakok.cicerone.Screen as UseCase

/**
 * Dispatch maps this to BackToRootCommand; a null screen throws there.
 */
class AddCommand : ScreenHolder {
    constructor(screen: UseCase) : super(screen)
    constructor(screen: UseCase?, requestCode: Int) : super(screen)
}
