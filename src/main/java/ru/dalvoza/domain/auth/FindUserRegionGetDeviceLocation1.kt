/*
 * Maps a device location fix to a Single that resolves its location against the given regions,
 * with the lookup running only when that Single is subscribed.
 */
package ru.dalvoza.domain.auth

import io.reactivex.internal.operators.single.SingleFromCallable
import app.location.holder.LocationHolder as LocationFix
import ru.dalvoza.domain.auth.NearestRegionCallable as RegionByLocationCallable

internal fun FindUserRegion.getDeviceLocation(regions: List<Region>): Function1<LocationFix, SingleFromCallable<Region?>> {
        return { deviceLocation ->
            SingleFromCallable(
                RegionByLocationCallable(regions, this, deviceLocation.location)
            )
        }
    }
