package app.navigation

/**
 * Maps to ConditionalBackAction(false) rather than calling exitAction directly.
 */
object ExitCommand : ScreenHolder(null)
