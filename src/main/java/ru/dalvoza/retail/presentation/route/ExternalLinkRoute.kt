package ru.dalvoza.retail.presentation.route

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

/**
 * A link that leaves the app: [url] opens in whatever app handles it (usually the browser).
 */
class ExternalLinkRoute(
    val url: String,
) : DeepRoute() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalLinkRoute> = object : Parcelable.Creator<ExternalLinkRoute> {
            override fun createFromParcel(parcel: Parcel): ExternalLinkRoute = ExternalLinkRoute(parcel.readString()!!)

            override fun newArray(size: Int): Array<ExternalLinkRoute?> = arrayOfNulls(size)
        }
    }
}
