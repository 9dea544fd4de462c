/*
 * Holds an optional reason, a comment, a list of image strings and a type, with value equality and
 * a hand-written Parcel encoding in field order.
 */
package app.returns.model

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.task.CancelReason as CancelReason2
import ru.dalvoza.domain.task.ReturnProblemType

class ReturnProblem(
    val reason: CancelReason2?,
    val comment: String,
    val images: List<String>,
    val type: ReturnProblemType
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The reason is written with its own writeToParcel, which has no null marker, so a 0/1
        // flag comes first and the reader checks it before calling CancelReason2.createFromParcel.
        if (reason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reason.writeToParcel(out, flags)
        }
        out.writeString(comment)
        // writeStringList records the length and then each string, and because images is non-null,
        // createStringArrayList returns a list on read, so the !! holds.
        out.writeStringList(images)
        out.writeString(type.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReturnProblem) return false

        if (reason != other.reason) return false
        if (comment != other.comment) return false
        if (images != other.images) return false
        // Lists compare element by element, so two problems with the same images in a different
        // order are not equal.
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: with reason null, comment hash c, images hash i and type hash t, the result is
        // 31*(31*c + i) + t.
        var result = reason?.hashCode() ?: 0
        result = 31 * result + comment.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReturnProblem(reason=$reason, comment=$comment, images=$images, type=$type)"
    }


    companion object CREATOR : Parcelable.Creator<ReturnProblem> {
        override fun createFromParcel(parcel: Parcel): ReturnProblem = ReturnProblem(
            reason = if (parcel.readInt() == 0) null else CancelReason2.createFromParcel(parcel),
            comment = parcel.readString()!!,
            images = parcel.createStringArrayList()!!,
            type = ReturnProblemType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<ReturnProblem?> = arrayOfNulls(size)
    }
}
