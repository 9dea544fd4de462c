/*
 * Works like the device-location mapper but takes an IP-derived GeoPoint directly; the region
 * lookup runs when the returned Single is subscribed.
 */
package ru.dalvoza.domain.auth

import app.geo.GeoPoint as GeoLocation
import ru.dalvoza.domain.auth.NearestRegionCallable as RegionByLocationCallable
import io.reactivex.internal.operators.single.SingleFromCallable

internal fun FindUserRegion.getIpLocation(regions: List<Region>): Function1<GeoLocation, SingleFromCallable<Region?>> {
        return { ipLocation ->
            SingleFromCallable(
                RegionByLocationCallable(regions, this, ipLocation)
            )
        }
    }
