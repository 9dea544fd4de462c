package app.navigation

import routing.UseCase

/**
 * Expands to a conditional back, a forward push and a sync; screen must be non-null.
 */
class ReplaceRootCommand(screen: UseCase?) : ScreenHolder(screen)
