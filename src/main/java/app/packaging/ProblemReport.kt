/*
 * Packs a problem report, made up of a cancel reason, a comment and photo references, into a
 * Parcel. The reason is written inline, so the reader calls CancelReason2.CREATOR first and then
 * reads the comment and photos in write order.
 */
package app.packaging

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.task.CancelReason as CancelReason2

class ProblemReport(
    val reason: CancelReason2,
    val comment: String,
    val photos: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            reason.writeToParcel(parcel, flags)
            writeString(comment)
            writeStringList(photos)
        }
    }

    companion object CREATOR: Parcelable.Creator<ProblemReport> {
        /**
         * createStringArrayList reads back what writeStringList wrote, and the assertions fail on
         * a null comment or list.
         */
        override fun createFromParcel(source: Parcel): ProblemReport = ProblemReport(
            reason = CancelReason2.CREATOR.createFromParcel(source),
            comment = source.readString()!!,
            photos = source.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<ProblemReport?> = arrayOfNulls(size)
    }
}
