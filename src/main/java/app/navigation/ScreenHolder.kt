package app.navigation

import app.routing.UseCase

/**
 * screen may be null; the class is open so subclasses can extend it.
 */
open class ScreenHolder(val screen: UseCase?)
