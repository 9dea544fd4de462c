/*
 * Sealed set of commands the pick presenter hands to the view's executeCommand, each a data class
 * made parcelable by hand with its own CREATOR. Every createFromParcel reads fields in the order
 * its writeToParcel writes them.
 */
package ru.dalvoza.retail.presentation.tasks.issuing.pick

import android.os.Parcel
import android.os.Parcelable
import app.collecting.IssueReport

sealed class IssuingPickCommand : Parcelable {
    /**
     * Sent by onBarcodeEntered with the barcode typed in.
     */
    data class ManualBarcodeCommand(val barcode: String) : IssuingPickCommand() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ManualBarcodeCommand> {
                override fun createFromParcel(parcel: Parcel) = ManualBarcodeCommand(
                        barcode = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<ManualBarcodeCommand>(size)
            }
        }

        /**
         * No file descriptors are written, so describeContents reports 0.
         */
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(barcode)
        }
    }

    /**
     * Sent by reportProblem; the barcode is already resolved to the sanitized entry or the
     * default, so it is never null.
     */
    data class ProblemCommand(val barcode: String, val problem: IssueReport) : IssuingPickCommand() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProblemCommand> {
                // Reads barcode then problem, matching writeToParcel; both are non-null in the
                // constructor, hence the assertions.
                override fun createFromParcel(parcel: Parcel) = ProblemCommand(
                        barcode = parcel.readString()!!,
                        problem = parcel.readParcelable<IssueReport>(ProblemCommand::class.java.classLoader)!!
                )

                override fun newArray(size: Int) = arrayOfNulls<ProblemCommand>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(barcode)
            out.writeParcelable(problem, flags)
        }
    }

    /**
     * Sent by setTitle with the scanned barcode, after the presenter has cleared its barcode and
     * problem.
     */
    data class ScanCommand(val barcode: String) : IssuingPickCommand() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ScanCommand> {
                override fun createFromParcel(parcel: Parcel) = ScanCommand(
                        barcode = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<ScanCommand>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(barcode)
        }
    }
}
