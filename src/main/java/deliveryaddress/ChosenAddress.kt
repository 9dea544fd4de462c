package deliveryaddress

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The address that the delivery-address screen shows as chosen: its one line of text. */
@Parcelize
data class ChosenAddress(val text: String) : Parcelable
