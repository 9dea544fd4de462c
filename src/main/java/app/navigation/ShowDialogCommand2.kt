package app.navigation

import ru.terrakok.cicerone.Screen as UseCase

/**
 * The screen's fragment must be a DialogFragment, or the navigator throws
 * IllegalArgumentException.
 */
class ShowDialogCommand2(val tag: String?, screen: UseCase) : ScreenHolder(screen)
