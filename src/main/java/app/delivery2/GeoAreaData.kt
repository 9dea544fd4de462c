/*
 * Holds a named geographic area, made of an id, a name, a point location and two corner points
 * that bound it, as a Parcelable so it can pass through Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must agree on order: two strings, then three GeoPoint parcelables.
 */
package app.delivery2

import android.os.Parcel
import android.os.Parcelable
import app.geo.GeoPoint

class GeoAreaData(
    val id: String,
    val name: String,
    val location: GeoPoint,
    val bottomLeftBoundary: GeoPoint,
    val topRightBoundary: GeoPoint
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in the exact order createFromParcel reads them, so reordering either side
     * misaligns every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeParcelable(location, flags)
        dest.writeParcelable(bottomLeftBoundary, flags)
        dest.writeParcelable(topRightBoundary, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GeoAreaData> {
            override fun createFromParcel(parcel: Parcel): GeoAreaData {
                // The non-null assertions throw if the parcel holds a null string or point,
                // because all five fields are non-null.
                return GeoAreaData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<GeoPoint>(GeoAreaData::class.java.classLoader)!!,
                    parcel.readParcelable<GeoPoint>(GeoAreaData::class.java.classLoader)!!,
                    parcel.readParcelable<GeoPoint>(GeoAreaData::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GeoAreaData>(size)
        }
    }
}
