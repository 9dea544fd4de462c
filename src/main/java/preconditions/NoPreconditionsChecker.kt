package preconditions

import io.reactivex.Completable

/** The checker used until a real one is set: nothing to check, so it completes at once. */
class NoPreconditionsChecker private constructor() : PreconditionsChecker {

    override fun check(): Completable = Completable.complete()

    companion object {
        val instance = NoPreconditionsChecker()
    }
}
