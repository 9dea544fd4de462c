/*
 * Carries the loyalty programme's two links across Android parcels as strings, in one fixed order.
 */
package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Links of the company's loyalty programme: the page about it and its conditions.
 */
data class PushNotificationFilter(
    val aboutPage: String,
    val conditions: String,
) : Parcelable {
    /**
     * The write order must match createFromParcel: aboutPage first, then conditions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aboutPage)
        parcel.writeString(conditions)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PushNotificationFilter> {
        /**
         * A null string read back becomes an empty link.
         */
        override fun createFromParcel(parcel: Parcel): PushNotificationFilter =
            PushNotificationFilter(parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<PushNotificationFilter?> = arrayOfNulls(size)
    }
}
