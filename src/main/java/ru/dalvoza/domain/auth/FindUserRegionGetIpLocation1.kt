package ru.dalvoza.domain.auth

import geo.GeoLocation
import io.reactivex.internal.operators.single.SingleFromCallable

internal fun FindUserRegion.getIpLocation(regions: List<Region>): Function1<GeoLocation, SingleFromCallable<Region?>> {
        // Same matching as the device path, but applied to the IP GeoLocation directly.
        return { ipLocation ->
            SingleFromCallable(
                RegionByLocationCallable(regions, this, ipLocation)
            )
        }
    }
