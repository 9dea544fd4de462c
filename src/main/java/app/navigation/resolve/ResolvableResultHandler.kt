/*
 * Turns a location resolvable error into a Completable, and completes the SingleSubject waiting on
 * a resolvable API request: success on RESULT_OK, error otherwise.
 */
package app.navigation.resolve

import android.app.Activity
import app.common.UnitValue
import app.location2.LocationErrorResolver
import io.reactivex.Completable
import io.reactivex.subjects.SingleSubject
import resolvable.ResolvableState
import ru.dalvoza.platform.location.errors.ResolvableError

class ResolvableResultHandler : ResolvableResultBase<ResolvableState, Int>(), LocationErrorResolver {

    /**
     * defer builds the source only on subscription, so each subscriber gets its own resolution
     * attempt.
     */
    override fun resolveError(resolvableError: ResolvableError): Completable =
        Completable.defer(ResolveErrorSource(resolvableError, this))

    override fun handleResult(requestCode: Int, request: ResolvableState, callback: SingleSubject<UnitValue>) {
        when (request) {
            is ResolvableState.ResolvableApi -> {
                if (requestCode == Activity.RESULT_OK) {
                    callback.onSuccess(UnitValue)

                } else {
                    // For example a dismissed dialog gives RESULT_CANCELED, which is 0, so the
                    // subject fails with "Result code: 0".
                    callback.onError(IllegalStateException("Result code: $requestCode"))
                }
            }
        }
    }
}
