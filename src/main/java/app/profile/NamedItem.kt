/*
 * Carries an id, a name and a description across Android Parcels. writeToParcel writes the three
 * strings in order, and the creator reads them back in that same order, so reordering either side
 * silently swaps fields. A null read back for any of them fails the non-null assertion in
 * createFromParcel.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable

class NamedItem(
    val id: String,
    val name: String,
    val description: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NamedItem> = NamedItemCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
    }

    private class NamedItemCreator : Parcelable.Creator<NamedItem> {
        override fun createFromParcel(parcel: Parcel): NamedItem {
            return NamedItem(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                description = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<NamedItem?> {
            return arrayOfNulls(size)
        }
    }
}
