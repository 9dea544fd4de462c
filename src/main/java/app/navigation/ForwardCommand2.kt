package app.navigation

import ru.terrakok.cicerone.Screen as UseCase

/**
 * Dispatch passes clearStack on as ForwardAction.replaceRoot.
 */
class ForwardCommand2(screen: UseCase, val clearStack: Boolean) : ScreenHolder(screen)
