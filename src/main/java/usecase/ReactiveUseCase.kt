package usecase

/**
 * A use case whose [execute] returns a reactive stream (Observable, Single, Maybe or Completable);
 * subclasses narrow the type.
 */
abstract class ReactiveUseCase<in P>(flags: Int = 0) : UseCase<P, Any>(flags)
