/*
 * Describes a product problem (type, cancel reason, comment and photo strings) and writes these
 * four fields to a Parcel in declaration order, which the CREATOR reads back in the same order.
 */
package app.collecting

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

class IssueReport(
    val type: IssuingProductProblemType,
    val reason: CancelReason,
    val comment: String,
    val photos: List<String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by its name, so a name the enum no longer has makes valueOf throw
        // IllegalArgumentException when reading.
        dest.writeString(type.name)
        reason.writeToParcel(dest, flags)
        dest.writeString(comment)
        dest.writeStringList(photos)
    }

    companion object CREATOR : Parcelable.Creator<IssueReport> {
        override fun createFromParcel(parcel: Parcel): IssueReport = IssueReport(
            type = IssuingProductProblemType.valueOf(parcel.readString()!!),
            reason = CancelReason.CREATOR.createFromParcel(parcel),
            comment = parcel.readString()!!,
            photos = parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<IssueReport?> = arrayOfNulls(size)
    }
}
