package app.navigation

import ru.terrakok.cicerone.Screen as UseCase

/**
 * Expands to a conditional back, a forward push and a sync; screen must be non-null.
 */
class ReplaceRootCommand(screen: UseCase?) : ScreenHolder(screen)
