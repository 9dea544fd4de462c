package app.navigation

import ru.terrakok.cicerone.Screen as UseCase

/**
 * screen may be null; the class is open so subclasses can extend it.
 */
open class ScreenHolder(val screen: UseCase?)
