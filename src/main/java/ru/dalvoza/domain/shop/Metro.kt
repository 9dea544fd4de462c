/*
 * Makes Metro parcelable by hand, writing its MetroLine as two plain strings so that
 * createFromParcel can rebuild it field by field.
 */
package ru.dalvoza.domain.shop

import android.os.Parcel
import android.os.Parcelable

/**
 * A metro station near a shop: its [line], its name and the walking [distance] in metres.
 */
data class Metro(
    val line: MetroLine,
    val station: String,
    val distance: Double,
) : Parcelable {

    /**
     * Fields are written as line colour, line name, station, then distance. createFromParcel reads
     * them in the same order, so a change here must be matched there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(line.color)
        out.writeString(line.name)
        out.writeString(station)
        out.writeDouble(distance)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Metro> {
        /**
         * The MetroLine arguments run left to right, so colour is read before name. A null string
         * read back becomes empty.
         */
        override fun createFromParcel(parcel: Parcel): Metro = Metro(
            line = MetroLine(parcel.readString().orEmpty(), parcel.readString().orEmpty()),
            station = parcel.readString().orEmpty(),
            distance = parcel.readDouble(),
        )

        override fun newArray(size: Int): Array<Metro?> = arrayOfNulls(size)
    }
}
