package ru.dalvoza.domain.auth

import java.util.concurrent.Callable
import io.reactivex.internal.operators.single.SingleFromCallable

/**
 * Used after the IP lookup also fails; that second error is discarded and the default region
 * is given (NoSuchElementException when no region has its name).
 */
internal fun FindUserRegion.execute12(withParams: FindUserRegion.Params, params: FindUserRegion.Params): Function1<Throwable, SingleFromCallable<Region?>> {
        return {
            SingleFromCallable(Callable { withParams.regions.first { it.name == params.defaultRegionName } })
        }
    }
