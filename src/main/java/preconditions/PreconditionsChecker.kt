package preconditions

import io.reactivex.Completable

/** What must hold before a location is requested (a permission, a setting); completes when it does. */
interface PreconditionsChecker {
    fun check(): Completable
}
