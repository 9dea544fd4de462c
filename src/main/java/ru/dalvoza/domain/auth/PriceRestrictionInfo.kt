package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Whether prices are hidden from some customers ([isEnabled]), the page explaining it and the
 * messages shown to a guest, to a customer whose level is too low and to one without a level.
 */
data class PriceRestrictionInfo(
    val isEnabled: Boolean,
    val webviewLink: String,
    val accessMessageGuest: String,
    val accessMessageLevel: String,
    val accessMessageNoLevel: String,
) : Parcelable {
    /** Same as [isEnabled] (the name the catalog screens read). */
    val enabled: Boolean get() = isEnabled

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeString(webviewLink)
        parcel.writeString(accessMessageGuest)
        parcel.writeString(accessMessageLevel)
        parcel.writeString(accessMessageNoLevel)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceRestrictionInfo> {
        override fun createFromParcel(parcel: Parcel): PriceRestrictionInfo = PriceRestrictionInfo(
            isEnabled = parcel.readInt() != 0,
            webviewLink = parcel.readString().orEmpty(),
            accessMessageGuest = parcel.readString().orEmpty(),
            accessMessageLevel = parcel.readString().orEmpty(),
            accessMessageNoLevel = parcel.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<PriceRestrictionInfo?> = arrayOfNulls(size)
    }
}
