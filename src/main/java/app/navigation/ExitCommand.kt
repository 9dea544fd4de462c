package app.navigation

/**
 * Maps to ConditionalBackAction(false) rather than calling exitAction directly.
 */
object ExitCommand : ScreenHolder(null) {

    /** This command under the names callers use (ExitCommand.instance, ExitCommand.Back). */
    @JvmStatic
    val instance: ExitCommand
        get() = this

    @JvmStatic
    val Back: ExitCommand
        get() = this
}
