/*
 * Summarizes a return task by id, invoice number, optional note and state, parceled as four
 * strings in that order. The note may be null because writeString and readString carry null
 * through. The state travels by enum name, and valueOf throws on an unknown name. Without an
 * equals override, summaries compare by identity.
 */
package app.returns.model

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.task.returns.ReturnTask

class ReturnTaskSummary(
    val id: String,
    val invoiceNumber: String,
    val note: String?,
    val state: ReturnTask.State,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(invoiceNumber)
        out.writeString(note)
        out.writeString(state.name)
    }

    companion object CREATOR : Parcelable.Creator<ReturnTaskSummary> {
        override fun createFromParcel(parcel: Parcel) = ReturnTaskSummary(
            id = parcel.readString()!!,
            invoiceNumber = parcel.readString()!!,
            note = parcel.readString(),
            state = ReturnTask.State.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int): Array<ReturnTaskSummary?> = arrayOfNulls(size)
    }
}
