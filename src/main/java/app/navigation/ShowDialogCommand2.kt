package app.navigation

import routing.UseCase

/**
 * The screen's fragment must be a DialogFragment, or the navigator throws
 * IllegalArgumentException.
 */
class ShowDialogCommand2(val tag: String?, screen: UseCase) : ScreenHolder(screen)
