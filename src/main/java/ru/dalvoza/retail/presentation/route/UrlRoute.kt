/*
 * Wraps a full URL string as a parcelable deep route; the parcel holds just that string, read back
 * by CREATOR in the same position.
 */
package ru.dalvoza.retail.presentation.route

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

class UrlRoute(
    val url: String,
) : DeepRoute() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlRoute> = object : Parcelable.Creator<UrlRoute> {
            // Throws on a null string, since url is non-nullable.
            override fun createFromParcel(parcel: Parcel): UrlRoute = UrlRoute(parcel.readString()!!)

            override fun newArray(size: Int): Array<UrlRoute?> = arrayOfNulls(size)
        }
    }

}
