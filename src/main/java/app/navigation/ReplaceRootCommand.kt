package app.navigation

import ru.terrakok.cicerone.Screen

/**
 * Expands to a back, a forward push and a sync; screen must be non-null.
 */
class ReplaceRootCommand(screen: Screen?) : ScreenHolder(screen)
