/*
 * Pairs a cart product with an optional barcode and an optional collected record, and parcels them
 * as product, barcode, a flag int, then the collected fields when the flag is 1.
 */
package app.collecting

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.cart.CartProduct

data class IssuingOrderItemView(
    val cartProduct: CartProduct,
    val barcode: String?,
    val collected: CollectedProductView?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cartProduct, flags)
        // writeString accepts null and readString returns it, so the barcode needs no flag of its
        // own.
        dest.writeString(barcode)
        if (collected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            collected.writeToParcel(dest, flags)
        }
    }

    /**
     * The non-null assertion on the product throws if a null parcelable was written.
     */
    companion object CREATOR : Parcelable.Creator<IssuingOrderItemView> {
        override fun createFromParcel(parcel: Parcel): IssuingOrderItemView {
            return IssuingOrderItemView(
                cartProduct = parcel.readParcelable(IssuingOrderItemView::class.java.classLoader)!!,
                barcode = parcel.readString(),
                collected = if (parcel.readInt() == 0) null else CollectedProductView.CREATOR.createFromParcel(
                    parcel
                ),
            )
        }

        override fun newArray(size: Int): Array<IssuingOrderItemView?> = arrayOfNulls(size)
    }
}
