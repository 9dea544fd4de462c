package ru.dalvoza.domain.task

import android.os.Parcel
import android.os.Parcelable

/**
 * A reason to cancel (or reject) a product: [value] is the text shown to the employee, [state]
 * the product state the reason applies to (null when the server sends none or an unknown one).
 * The flags tell whether a comment or photos must go with it.
 */
data class CancelReason(
    val id: String,
    val value: String,
    val state: State?,
    val isCommentRequired: Boolean,
    val isImageRequired: Boolean,
) : Parcelable {

    enum class State {
        DONE,
        DAMAGED,
    }

    /**
     * Field order: id, value, state name ("" for null), then both flags as ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(value)
        out.writeString(state?.name.orEmpty())
        out.writeInt(if (isCommentRequired) 1 else 0)
        out.writeInt(if (isImageRequired) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CancelReason> {
        override fun createFromParcel(parcel: Parcel): CancelReason = CancelReason(
            id = parcel.readString().orEmpty(),
            value = parcel.readString().orEmpty(),
            state = parcel.readString()?.takeIf { it.isNotEmpty() }?.let { State.valueOf(it) },
            isCommentRequired = parcel.readInt() != 0,
            isImageRequired = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<CancelReason?> = arrayOfNulls(size)
    }
}
