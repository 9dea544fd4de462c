/*
 * Holds a scanned barcode and an optional issue report, and writes them to a Parcel with an int
 * flag that marks whether the report follows.
 */
package app.collecting

import android.os.Parcel
import android.os.Parcelable

data class CollectedProductView(
    val barcode: String,
    val problem: IssueReport?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(barcode)
        // Flag 0 means no report bytes follow, and the reader checks this flag before it calls the
        // IssueReport creator.
        if (problem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            problem.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CollectedProductView> {
        override fun createFromParcel(parcel: Parcel): CollectedProductView = CollectedProductView(
            barcode = parcel.readString()!!,
            problem = if (parcel.readInt() == 0) null else IssueReport.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<CollectedProductView?> = arrayOfNulls(size)
    }
}
