/*
 * Wraps an UnpackedItem so it can be passed as a Parcelable result. The parcel carries only the
 * nested UnpackedItem parcelable, written and read back as a single value.
 */
package app.unpack

import android.os.Parcel
import android.os.Parcelable
import unpacking.UnpackedItem

data class UnpackResult(val unpackedItem: UnpackedItem) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(unpackedItem, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints "Result" in place of the class name.
     */
    override fun toString(): String {
        return "Result(unpackedItem=$unpackedItem)"
    }

    companion object CREATOR : Parcelable.Creator<UnpackResult> {
        override fun createFromParcel(parcel: Parcel): UnpackResult {
            // Loads UnpackedItem with this class's class loader. The !! throws if the parcel held
            // null.
            return UnpackResult(parcel.readParcelable<UnpackedItem>(UnpackResult::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<UnpackResult?> {
            return arrayOfNulls(size)
        }
    }

}
