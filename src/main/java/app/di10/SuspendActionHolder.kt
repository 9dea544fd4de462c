package app.di10

import android.os.Parcel
import android.os.Parcelable

/**
 * Позволяет передать suspend lambda как Parcelable.
 * Блок хранится только в ссылке: при восстановлении из Parcel он равен null.
 */
internal class SuspendActionHolder(
    val block: (suspend () -> Unit)?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nothing is written, so flags has no effect.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // блок в Parcel не записывается
    }

    class Creator : Parcelable.Creator<SuspendActionHolder> {
        /**
         * Reads nothing back, so callers must check block for null after any Parcel round trip.
         */
        override fun createFromParcel(parcel: Parcel): SuspendActionHolder = SuspendActionHolder(null)

        override fun newArray(size: Int): Array<SuspendActionHolder?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuspendActionHolder> = Creator()
    }
}
