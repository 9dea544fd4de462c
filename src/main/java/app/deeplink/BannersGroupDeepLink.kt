/*
 * Parcels a banners-group route as its single slug string.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

class BannersGroupDeepLink(val bannersGroupSlug: String) : DeepRoute() {

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<BannersGroupDeepLink> = object : Parcelable.Creator<BannersGroupDeepLink> {
            // writeToParcel writes the slug from a non-null String, so readString()!! succeeds for
            // parcels written by this class.
            override fun createFromParcel(source: Parcel) = BannersGroupDeepLink(source.readString()!!)
            override fun newArray(size: Int): Array<BannersGroupDeepLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bannersGroupSlug)
    }
}
