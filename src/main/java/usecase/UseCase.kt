package usecase

/**
 * A use case that does its work in [execute].
 */
abstract class UseCase<in P, out R>(flags: Int = 0) : BaseUseCase<P, R>(flags) {
    /** A marker for the parameters of use cases that are typed by it (no members are read). */
    interface Params
}
