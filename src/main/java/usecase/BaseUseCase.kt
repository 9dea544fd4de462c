package usecase

/**
 * Root of the use cases: a use case takes parameters of type [P] and produces [R] (a value or a
 * reactive stream of it) in [execute]. [flags] is kept for subclasses that pass one; 0 means none.
 */
abstract class BaseUseCase<in P, out R>(val flags: Int = 0) {
    abstract fun execute(params: P): R

    operator fun invoke(params: P): R = execute(params)
}
