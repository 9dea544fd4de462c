/*
 * A catalogue segment made of an index, a segment key and a name, which can travel through an
 * Android Parcel. It writes an int, then two strings, and createFromParcel reads them back in that
 * exact order.
 */
package app.catalog2

class CatalogSegment(
    val index: Int,
    val segment: String,
    val name: String
) : android.os.Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(segment)
        out.writeString(name)
    }

    companion object CREATOR : android.os.Parcelable.Creator<CatalogSegment> {
        /**
         * Both strings go through !!, so a null read from the parcel throws instead of producing a
         * segment.
         */
        override fun createFromParcel(parce: android.os.Parcel) = CatalogSegment(
            parce.readInt(),
            parce.readString()!!,
            parce.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<CatalogSegment>(size)
    }

}
