/*
 * Immutable latitude/longitude pair that can be parcelled, compared by value and measured against
 * another point through the platform's Location.distanceBetween.
 */
package app.geo

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

class GeoPoint(val latitude: Double, val longitude: Double) : Parcelable {
    /**
     * Reads latitude, then longitude, matching the write order in writeToParcel.
     */
    class GeoPointCreator : Parcelable.Creator<GeoPoint> {
        override fun createFromParcel(parcel: Parcel): GeoPoint {
            return GeoPoint(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<GeoPoint?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoPoint> = GeoPointCreator()
    }

    /**
     * Location.distanceBetween fills result[0] with the distance in meters, and the float is
     * widened to Double.
     */
    fun distanceTo(location: GeoPoint): Double {
        val result = FloatArray(1)
        Location.distanceBetween(
            latitude, longitude, location.latitude, location.longitude, result
        )
        return result[0].toDouble()
    }

    override fun toString(): String {
        return "Location(latitude=$latitude, longitude=$longitude)"
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoPoint) return false

        // compareTo instead of == makes NaN equal to NaN and 0.0 differ from -0.0, which matches
        // the Double.hashCode values used in hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false

        return true
    }
}
