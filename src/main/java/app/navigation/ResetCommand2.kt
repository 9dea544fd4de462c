package app.navigation

import routing.UseCase

/**
 * Maps to ForwardCommand, which pops E() times before pushing the screen.
 */
class ResetCommand2(screen: UseCase?) : ScreenHolder(screen)
