/*
 * Uses the same barcode-plus-report layout as CollectedProductView, but the report is required, so
 * no presence flag is written and the report always follows the barcode.
 */
package app.collecting

import android.os.Parcel
import android.os.Parcelable

/**
 * Товар с проблемой.
 * [barcode] штрихкод товара.
 * [problem] описание проблемы, всегда указывается.
 */
data class CollectedProductWithProblem(
    val barcode: String,
    val problem: IssueReport,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(barcode)
        // Parcels from CollectedProductView can't be read as this type, because that layout puts a
        // flag int between the barcode and the report.
        problem.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<CollectedProductWithProblem> {
        override fun createFromParcel(parcel: Parcel): CollectedProductWithProblem {
            return CollectedProductWithProblem(
                barcode = parcel.readString()!!,
                problem = IssueReport.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<CollectedProductWithProblem?> = arrayOfNulls(size)
    }
}
