package ru.dalvoza.domain.auth

import com.google.firebase.messaging.j_2
import io.reactivex.internal.operators.single.SingleFromCallable

/**
 * Used after the IP lookup also fails; that second error is discarded.
 */
internal fun FindUserRegion.execute12(withParams: FindUserRegion.Params, params: FindUserRegion.Params): Function1<Throwable, SingleFromCallable<Region?>> {
        return {
            SingleFromCallable(j_2(1, withParams.regions, params.regionId))
        }
    }
