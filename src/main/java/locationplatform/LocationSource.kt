package locationplatform

import app.location.holder.LocationHolder
import io.reactivex.Maybe
import io.reactivex.Single
import locationrequest.LocationRequestDetails

/** The platform's source of device locations. */
interface LocationSource {

    /** One fresh location as asked by [locationRequestDetails]. */
    fun requestSingleUpdate(locationRequestDetails: LocationRequestDetails): Single<LocationHolder>

    /** The last location the platform knows, if any. */
    fun lastKnownLocation(): Maybe<LocationHolder>
}
