/*
 * Wraps a barcode string as a Parcelable value that Compose treats as immutable. Equality and hash
 * depend only on the string. It is parcelled as that single string, the same form Balance uses for
 * its barcode, so BalanceBarcodeCreator can read that field.
 */
package app.tasks

import android.os.Parcel
import android.os.Parcelable

@androidx.compose.runtime.Immutable
class BalanceBarcode(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = other is BalanceBarcode && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "BalanceBarcode(value=$value)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceBarcode> = BalanceBarcodeCreator
    }
}

object BalanceBarcodeCreator : Parcelable.Creator<BalanceBarcode> {

    override fun createFromParcel(parcel: Parcel): BalanceBarcode {
        // A null string in the parcel fails here with NullPointerException.
        return BalanceBarcode(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<BalanceBarcode?> = arrayOfNulls(size)
}
