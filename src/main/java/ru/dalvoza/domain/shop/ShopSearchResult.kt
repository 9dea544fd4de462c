/*
 * A Parcelable shop search result that holds two names and a GeoPoint location, written and read
 * in the same fixed order.
 */
package ru.dalvoza.domain.shop

import android.os.Parcel
import android.os.Parcelable
import app.geo.GeoPoint

data class ShopSearchResult(
    val name: String,
    val unrestrictedName: String,
    val location: GeoPoint
) : Parcelable {

    override fun writeToParcel(out: Parcel, parcelFlags: Int) {
        out.writeString(name)
        out.writeString(unrestrictedName)
        out.writeParcelable(location, parcelFlags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopSearchResult> = ShopSearchResultCreator()
    }

    class ShopSearchResultCreator : Parcelable.Creator<ShopSearchResult> {
        /**
         * Fields must be read in write order: name, unrestrictedName, then location. Each is
         * asserted non-null, so a missing value throws. The location is read with this class's
         * class loader so the nested GeoPoint can be resolved.
         */
        override fun createFromParcel(parcel: Parcel) = ShopSearchResult(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<GeoPoint>(ShopSearchResult::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ShopSearchResult?>(size)
    }
}
