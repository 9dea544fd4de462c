/*
 * Represents a requested product, a cart product plus its balances, as a Parcelable. Its parcel
 * layout matches ProductWithBalances field for field: the cart product through writeParcelable,
 * then a balance count and each balance inline.
 */
package app.packaging

import android.os.Parcel
import android.os.Parcelable
import app.delivery2.ProductBalance
import ru.dalvoza.domain.cart.CartProduct

class RequestedProduct(
    val balances: List<ProductBalance>,
    val cartProduct: CartProduct
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cartProduct, flags)
        dest.writeInt(balances.size)
        for (balance in balances) {
            balance.writeToParcel(dest, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<RequestedProduct> {
        override fun createFromParcel(dest: Parcel): RequestedProduct {
            // The cart product must be read before the count, because writeToParcel wrote it
            // first.
            val cartProductParcelable = dest.readParcelable<CartProduct>(RequestedProduct::class.java.classLoader)!!
            // A zero count yields an empty list and reads no further balance data.
            val balances = List(dest.readInt()) { ProductBalance.CREATOR.createFromParcel(dest) }
            return RequestedProduct(balances, cartProductParcelable)
        }

        override fun newArray(size: Int): Array<RequestedProduct?> {
            return arrayOfNulls(size)
        }
    }
}
