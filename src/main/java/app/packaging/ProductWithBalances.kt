/*
 * Bundles a cart product with its balance entries for parceling. The cart product is written first
 * through writeParcelable, followed by the balance count and each balance inline. createFromParcel
 * must consume them in that same order.
 */
package app.packaging

import android.os.Parcel
import android.os.Parcelable
import app.delivery2.ProductBalance
import ru.dalvoza.domain.cart.CartProduct

class ProductWithBalances(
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

    companion object CREATOR : Parcelable.Creator<ProductWithBalances> {
        override fun createFromParcel(parcel: Parcel): ProductWithBalances {
            // This class's loader is passed in for loading the CartProduct class, and the
            // assertion rejects a null product.
            val cartProductParcelable = parcel.readParcelable<CartProduct>(ProductWithBalances::class.java.classLoader)!!
            // For example, a count of 3 reads three consecutive ProductBalance records.
            val balances = List(parcel.readInt()) { ProductBalance.CREATOR.createFromParcel(parcel) }
            return ProductWithBalances(balances, cartProductParcelable)
        }

        override fun newArray(size: Int): Array<ProductWithBalances?> {
            return arrayOfNulls(size)
        }
    }
}
