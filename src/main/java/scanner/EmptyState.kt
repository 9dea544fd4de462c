/*
 * A Parcelable that holds no data: it writes one int as a marker and always unparcels to the
 * shared EMPTY instance, so comparing by reference with EMPTY still holds after a parcel round
 * trip.
 */
package scanner

import android.os.Parcel
import android.os.Parcelable

class EmptyState : Parcelable {
    
    companion object {
        
        val EMPTY = EmptyState()
        
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyState> = EmptyStateCreator()
    }
    
    class EmptyStateCreator : Parcelable.Creator<EmptyState> {
        override fun createFromParcel(parcel: Parcel): EmptyState {
            // The marker value is discarded; every instance unparcels to the shared one.
            parcel.readInt()
            return EMPTY
        }

        override fun newArray(size: Int): Array<EmptyState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // Must stay paired with the readInt in createFromParcel, or the parcel's read position
        // goes out of step.
        out.writeInt(1)
    }
}
