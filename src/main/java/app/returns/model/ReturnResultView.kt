/*
 * Combines a result item, a barcode-scanned flag and a list of problems as a data class. The
 * Parcel encoding is the item, then the flag as an int, then the problem count, then each problem.
 */
package app.returns.model

import android.os.Parcel
import android.os.Parcelable

data class ReturnResultView(
    val item: ReturnResultItem,
    val isBarcodeScanned: Boolean,
    val problems: List<ReturnProblem>,
) : Parcelable {

    /**
     * Returns a new view with the same item and flag but the given problems, and leaves this one
     * unchanged; as an infix function it reads as view withProblems list.
     */
    infix fun withProblems(prob: List<ReturnProblem>): ReturnResultView {
        return ReturnResultView(item, isBarcodeScanned, prob)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        item.writeToParcel(parcel, flags)
        parcel.writeInt(if (isBarcodeScanned) 1 else 0)
        parcel.writeInt(problems.size)
        for (problem in problems) {
            problem.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReturnResultView> {
        override fun createFromParcel(parcel: Parcel): ReturnResultView {
            val item = ReturnResultItem.createFromParcel(parcel)
            // Any nonzero int reads as true, which matches the 1 or 0 written by writeToParcel.
            val isBarcodeScanned = parcel.readInt() != 0
            val count = parcel.readInt()
            val problems = ArrayList<ReturnProblem>(count)
            // A count of 0 yields an empty problem list, mirroring an empty list on write.
            repeat(count) { problems.add(ReturnProblem.createFromParcel(parcel)) }
            return ReturnResultView(
                item,
                isBarcodeScanned,
                problems
            )
        }

        override fun newArray(size: Int): Array<ReturnResultView?> = arrayOfNulls(size)
    }
}
