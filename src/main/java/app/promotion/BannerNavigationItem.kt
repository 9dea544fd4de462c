/*
 * Parcelable value of a banner name, an action and a value, written to and read from a Parcel by
 * hand rather than through @Parcelize.
 */
package app.promotion

import android.os.Parcel
import android.os.Parcelable
import promotion.Banner

/**
 * Parcel layout is name, action, value. createFromParcel must read fields in this same order, and
 * action must stay Parcelable.
 */
data class BannerNavigationItem(
    val name: String,
    val action: Banner.Action,
    val value: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerNavigationItem> =
            object : Parcelable.Creator<BannerNavigationItem> {

                // Array slots start as null and are filled as the elements are unparcelled.
                override fun newArray(size: Int): Array<BannerNavigationItem?> = arrayOfNulls(size)
                // The !! calls throw NullPointerException when the parcel holds null where a field
                // is expected, for example a parcel that another class wrote.
                override fun createFromParcel(source: Parcel): BannerNavigationItem =
                    BannerNavigationItem(
                        source.readString()!!,
                        source.readParcelable(BannerNavigationItem::class.java.classLoader)!!,
                        source.readString()!!,
                    )
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeParcelable(action, flags)
        writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }
}
