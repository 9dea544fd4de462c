package pickupresult

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.pickup_point.ShortPickupPoint

/** What a pickup point's card hands back: the point chosen, with its delivery. */
sealed interface AboutResult : Parcelable {

    @Parcelize
    data class Updated(val pickupPoint: ShortPickupPoint, val deliveryData: Delivery?) : AboutResult

    /** The cart's delivery to the point as the back end priced it (POST /api/cart/delivery/). */
    @Parcelize
    data class Delivery(val cost: Double, val date: String?) : Parcelable
}
