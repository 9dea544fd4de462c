package app.promotion

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel layout is name, type, value. createFromParcel must read fields in this same order, and
 * type must stay Parcelable.
 */
data class BannerNavigationItem(
    val name: String,
    val type: Banner.Type,
    val value: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerNavigationItem> =
            object : Parcelable.Creator<BannerNavigationItem> {

                override fun newArray(size: Int): Array<BannerNavigationItem?> = arrayOfNulls(size)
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
        writeParcelable(type, flags)
        writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }
}
