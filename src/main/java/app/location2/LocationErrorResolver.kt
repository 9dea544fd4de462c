/*
 * Declares resolving a resolvable location error, with the outcome reported through a Completable.
 */
package app.location2

import io.reactivex.Completable
import ru.dalvoza.platform.location.errors.ResolvableError

interface LocationErrorResolver {
    fun resolveError(resolvableError: ResolvableError): Completable
}
