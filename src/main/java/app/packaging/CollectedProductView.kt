/*
 * Carries one collected item's id, barcode, not-found flag and optional problem report through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must stay in step, because fields are
 * written and read back in the same fixed order.
 */
package app.packaging

import android.os.Parcel
import android.os.Parcelable

data class CollectedProductView(
    val id: String,
    val barcode: String,
    val barcodeNotFound: Boolean,
    val problem: ProblemReport?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(barcode)
            // The boolean is written as 1 for true and 0 for false, and reading treats any nonzero
            // value as true.
            writeInt((if(barcodeNotFound) {1} else {0}))
            writeParcelable(problem, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CollectedProductView> {
        /**
         * The non-null assertions throw if the parcel holds null where the id or barcode is
         * expected, while problem may come back null.
         */
        override fun createFromParcel(parcel: Parcel): CollectedProductView = CollectedProductView(
            id = parcel.readString()!!,
            barcode = parcel.readString()!!,
            barcodeNotFound = parcel.readInt() != 0,
            problem = parcel.readParcelable(CollectedProductView::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<CollectedProductView?> = arrayOfNulls(size)
    }
}
