/*
 * Models the outcome of waiting for a payment as either a success with an optional polling
 * interval or a pending state, each written to an Android Parcel by hand. Readers must consume
 * exactly the values the writer put, in the same order.
 */
package ru.dalvoza

import android.os.Parcel
import android.os.Parcelable

sealed interface AwaitPaymentResult : Parcelable {
    data class Success(val awaitPaymentRequestIntervalSeconds: Long?) : AwaitPaymentResult {
        /**
         * Reads a presence flag first: 0 gives a null interval, anything else reads the long that
         * follows. For example, Success(30) is written as 1 then 30, and Success(null) as 0 alone.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { isNotNull -> if (isNotNull == 0) null else parcel.readLong() }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (awaitPaymentRequestIntervalSeconds == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(awaitPaymentRequestIntervalSeconds)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success = Success(parcel)

            override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
        }
    }

    object Pending : AwaitPaymentResult {
        private object PendingCreator : Parcelable.Creator<Pending> {
            /**
             * Reads and drops the flag that writeToParcel wrote, so the parcel position stays
             * aligned, and returns the single instance.
             */
            override fun createFromParcel(parcel: Parcel): Pending = Pending.also { parcel.readInt() }

            override fun newArray(size: Int): Array<Pending?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Pending> = PendingCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(PENDING_FLAG)
        }

        override fun describeContents(): Int = 0

        private const val PENDING_FLAG = 1
    }
}
