package usecase

/**
 * A use case built in [buildUseCase]; [execute] runs what it builds.
 */
abstract class CompletableUseCase<in P>(flags: Int = 0) : UseCase<P, Any>(flags) {
    abstract fun buildUseCase(params: P): Any

    override fun execute(params: P): Any = buildUseCase(params)
}
