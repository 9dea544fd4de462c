/*
 * Carries a named group of CatalogSegment values and flattens it into an Android Parcel.
 * writeToParcel emits id, name, then the segment list, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must change together.
 */
package app.delivery2

import android.os.Parcel
import android.os.Parcelable
import app.bluetooth.ParcelUtils
import app.catalog2.CatalogSegment

class AttributeGroup(
    val id: String,
    val name: String,
    val values: List<CatalogSegment>
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        kotlin.run {
            // A count precedes the segments. A null string or a null segment fails the !! check
            // with a NullPointerException.
            val size = parcel.readInt()
            val list = ArrayList<CatalogSegment>(size)
            var i = 0
            while (i != size) {
                list.add(parcel.readParcelable<CatalogSegment>(AttributeGroup::class.java.classLoader)!!); i++
            }
            list
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        val iterator = ParcelUtils.writeSizeAndIterator(values, dest)
        while (iterator.hasNext()) {
            dest.writeParcelable(iterator.next() as Parcelable, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AttributeGroup> {
        override fun createFromParcel(parcel: Parcel): AttributeGroup {
            return AttributeGroup(parcel)
        }

        override fun newArray(size: Int): Array<AttributeGroup?> {
            return arrayOfNulls(size)
        }
    }
}
