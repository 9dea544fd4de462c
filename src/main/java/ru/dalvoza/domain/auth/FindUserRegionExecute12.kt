/*
 * Builds the error handler for the device-location region lookup. Permission and timeout failures
 * switch to an IP-based lookup, which falls back in turn to the default region. Any other error is
 * passed on unchanged.
 */
package ru.dalvoza.domain.auth

import adapters.LambdaFunction
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import reactive.RxSingle

import ru.dalvoza.domain.device.permissions.error.PermissionDeniedException
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedPermanentlyException
import ru.dalvoza.domain.device.permissions.error.PermissionNotGrantedException

import java.util.concurrent.TimeoutException

// Falls back to the IP-based location when the device location cannot be used.
internal fun FindUserRegion.execute1(params: FindUserRegion.Params, withParams: FindUserRegion.Params): Function1<Throwable, RxSingle<Region?>> {
        return {
            if (it is PermissionDeniedException ||
                it is PermissionDeniedPermanentlyException ||
                it is PermissionNotGrantedException ||
                it is TimeoutException
            ) {
                // Fetches the IP location, then resolves it against params.regions.
                val ipRegion = SingleFlatMap(commonDataSource.ip, LambdaFunction(getIpLocation(params.regions), 6))
                // If the IP step fails too, execute12 supplies the default region from
                // withParams.regions.
                val fallbackRegion = SingleResumeNext(ipRegion, ResumeNextFunction(execute12(withParams, params)))
                // Logs the region together with the original error that caused this fallback.
                SingleDoOnSuccess(fallbackRegion, SuccessConsumer(logIpLocationRegion(it)))
            } else {
                RxSingle.error<Region?>(it)
            }
        }
    }
