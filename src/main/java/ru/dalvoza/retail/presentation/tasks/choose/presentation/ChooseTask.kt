/*
 * One selectable task entry, holding a type, a title message and a count text, that can be written
 * to a Parcel. Fields are written as type, title, size and read back in that same order, so
 * writeToParcel and createFromParcel must change together.
 */
package ru.dalvoza.retail.presentation.tasks.choose.presentation

import android.os.Parcel
import android.os.Parcelable
import message.DeliveryMessage

data class ChooseTask (
    val type: ChooseTaskType,
    val title: DeliveryMessage,
    val size: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(type,flags)
        out.writeParcelable(title,flags)
        out.writeString(size)
    }

    companion object CREATOR : Parcelable.Creator<ChooseTask> {
        override fun createFromParcel(parcel: Parcel): ChooseTask {
            // Each `!!` throws if the parcel holds null at that position.
            return ChooseTask(
                parcel.readParcelable(ChooseTask::class.java.classLoader)!!,
                parcel.readParcelable(ChooseTask::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChooseTask?> {
            return arrayOfNulls(size)
        }
    }
}
