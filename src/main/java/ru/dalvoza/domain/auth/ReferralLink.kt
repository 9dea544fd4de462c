package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * The company's referral link for employees and how long ([ttl], seconds) a shared link stays valid.
 */
data class ReferralLink(
    val link: String,
    val ttl: Long,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeLong(ttl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReferralLink> {
        override fun createFromParcel(parcel: Parcel): ReferralLink =
            ReferralLink(parcel.readString().orEmpty(), parcel.readLong())

        override fun newArray(size: Int): Array<ReferralLink?> = arrayOfNulls(size)
    }
}
