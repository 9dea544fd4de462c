package app.navigation

import ru.terrakok.cicerone.Screen as UseCase

/**
 * Maps to ForwardCommand, which pops E() times before pushing the screen.
 */
class ResetCommand2(screen: UseCase?) : ScreenHolder(screen)
