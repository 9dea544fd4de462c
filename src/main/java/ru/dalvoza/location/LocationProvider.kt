/*
 * Contract for getting the current device location as an Rx Single, with a precondition checker
 * and an error resolver that can be installed and then reset.
 */
package ru.dalvoza.location

import io.reactivex.Single
import app.location.holder.LocationHolder as Location

import ru.dalvoza.location.domain.FineLocationPermissionChecker
import ru.dalvoza.location.errors.CompositeErrorResolver

interface LocationProvider {
    fun setPreconditionsChecker(preconditionsChecker: FineLocationPermissionChecker)
    fun setErrorResolver(resolver: CompositeErrorResolver)
    fun resetPreconditionsChecker()
    fun getCurrentLocation(timeoutSeconds: Long?): Single<Location>
    fun resetErrorResolver()
}
