/*
 * Wraps an invoice number string in an inline value class that writes itself to an Android Parcel
 * and reads itself back as a single string.
 */
package delivery

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class InvoiceNumber(val value: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceNumber> {
        override fun createFromParcel(parcel: Parcel): InvoiceNumber {
            // The !! throws if this parcel position holds a null string, so reads must match the
            // single writeString in writeToParcel.
            return InvoiceNumber(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InvoiceNumber?> {
            return arrayOfNulls(size)
        }
    }
}
