package usecase

import io.reactivex.Single

/**
 * A use case whose [execute] returns a [Single]; subclasses narrow its element type.
 */
abstract class SingleUseCase<in P>(flags: Int = 0) : UseCase<P, Single<*>>(flags)
