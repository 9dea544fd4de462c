package app.address

import android.os.Parcel
import android.os.Parcelable

/**
 * Details of a delivery address: apartment (flat), entrance, floor, intercom code, the courier
 * comment, and the street and house the address card shows. Missing parts are empty strings (see app.delivery.dto.toAddress).
 */
data class AddressDetails(
    val apartment: String,
    val entrance: String,
    val floor: String,
    val intercom: String = "",
    val comment: String = "",
    val street: String = "",
    val house: String = "",
) : Parcelable {

    /**
     * The apartment under the name the order API uses for it.
     */
    val flat: String
        get() = apartment

    /** The four detail lines under the names the delivery-address screen reads them by. */
    val firstLine: String get() = apartment
    val secondLine: String get() = entrance
    val thirdLine: String get() = floor
    val note: String get() = comment

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
    )

    /**
     * Written in constructor order; the Parcel constructor reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apartment)
        parcel.writeString(entrance)
        parcel.writeString(floor)
        parcel.writeString(intercom)
        parcel.writeString(comment)
        parcel.writeString(street)
        parcel.writeString(house)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddressDetails> {
        override fun createFromParcel(parcel: Parcel): AddressDetails = AddressDetails(parcel)

        override fun newArray(size: Int): Array<AddressDetails?> = arrayOfNulls(size)
    }
}
