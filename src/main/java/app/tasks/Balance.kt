/*
 * Stores one stock balance and lets it pass through an Android Parcel. Writing puts the id, the
 * barcode string, the quantity and then the two optional prices. BalanceCreator must read the
 * fields back in exactly that order. It reads the barcode through BalanceBarcode's creator, which
 * also reads one string, so the bytes line up.
 */
package app.tasks

import android.os.Parcel
import android.os.Parcelable

class Balance(
    val id: String,
    val barcode: String,
    val quantity: Int,
    val price: Double?,
    val discountPrice: Double?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Balance) return false
        if (id != other.id) return false
        if (barcode != other.barcode) return false
        if (quantity != other.quantity) return false
        if (price != other.price) return false
        if (discountPrice != other.discountPrice) return false
        return true
    }

    /**
     * Folds the fields in with multiplier 31, in the order equals compares them, so equal balances
     * get equal codes. A null price adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + barcode.hashCode()
        result = result * 31 + quantity
        result = result * 31 + (price?.hashCode() ?: 0)
        result = result * 31 + (discountPrice?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Balance(id=$id, barcode=BalanceBarcode(value=$barcode), quantity=$quantity, price=$price, discountPrice=$discountPrice)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(barcode)
        out.writeInt(quantity)
        // A flag goes before each price. For example, 9.5 writes 1 then 9.5, and null writes only
        // 0, so the reader knows whether a double follows.
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(price)
        }
        if (discountPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(discountPrice)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> = BalanceCreator
    }
}

object BalanceCreator : Parcelable.Creator<Balance> {

    override fun createFromParcel(parcel: Parcel): Balance {
        // Arguments are evaluated top to bottom, which matches the write order. A null id string
        // in the parcel fails on !! with NullPointerException.
        return Balance(
            id = parcel.readString()!!,
            barcode = BalanceBarcode.CREATOR.createFromParcel(parcel).value,
            quantity = parcel.readInt(),
            price = if (parcel.readInt() == 0) null else parcel.readDouble(),
            discountPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
        )
    }

    override fun newArray(size: Int): Array<Balance?> = arrayOfNulls(size)
}
