package pushhandler

import ru.dalvoza.di.PushHandlerDependencies

/**
 * The push handler dependencies the application sets at start (the PushHandlerComponent) and the
 * push component reads when it is built.
 */
object PushHandlerDependenciesHolder {
    lateinit var pushHandlerDependencies: PushHandlerDependencies
}
