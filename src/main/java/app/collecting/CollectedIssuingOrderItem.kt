/*
 * Bundles a cart product with its collected record for a Parcel: the product goes first as a
 * self-describing parcelable, then the collected fields inline, and the CREATOR reads them back in
 * that same order.
 */
package app.collecting

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.cart.CartProduct

data class CollectedIssuingOrderItem(
    val cartProduct: CartProduct,
    val collected: CollectedProductView,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cartProduct, flags)
        // The collected fields are written inline with no class name, so reading must call the
        // CollectedProductView creator directly at this position.
        collected.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<CollectedIssuingOrderItem> {
        override fun createFromParcel(parcel: Parcel): CollectedIssuingOrderItem {
            return CollectedIssuingOrderItem(
                cartProduct = parcel.readParcelable(CollectedIssuingOrderItem::class.java.classLoader)!!,
                collected = CollectedProductView.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<CollectedIssuingOrderItem?> = arrayOfNulls(size)
    }
}
