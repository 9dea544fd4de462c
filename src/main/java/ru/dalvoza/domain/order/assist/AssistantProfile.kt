/*
 * Carries an assistant's id, username and display name through Android Parcels, written by
 * writeToParcel and read back through CREATOR and the Parcel constructor.
 */
package ru.dalvoza.domain.order.assist

import android.os.Parcel
import android.os.Parcelable

class AssistantProfile(val id: String, val username: String, val displayName: String) :
    Parcelable {

    /**
     * Reads in the write order id, username, displayName; a null string throws through !!.
     */
    constructor(`in`: Parcel) : this(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(username)
        out.writeString(displayName)
    }

    override fun describeContents() = 0

    class AssistantProfileCreator : Parcelable.Creator<AssistantProfile> {
        override fun createFromParcel(parcel: Parcel) = AssistantProfile(parcel)

        override fun newArray(size: Int): Array<AssistantProfile?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<AssistantProfile> = AssistantProfileCreator()
    }
}
