/*
 * Holds one return item: identifiers, a cart product model, an optional state, a product and a
 * list of balances, all flattened to a Parcel by hand. writeToParcel emits the fields in
 * declaration order, with a 0/1 flag before the state and a size prefix before the balances.
 * createFromParcel reads back the same sequence. Nested values are written without type markers,
 * so each reader must use the exact concrete creator.
 */
package app.returns.model

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.retail.presentation.tasks.base.pick.Product2
import app.delivery2.CartProductModel
import app.delivery2.ProductBalance
import kotlinx.parcelize.parcelableCreator
import ru.dalvoza.domain.cart.CartProduct

class ReturnItem(
    val id: String,
    val invoiceNumber: String,
    val sizeQuantity: CartProductModel,
    val state: CartProduct.State?,
    val product: Product2,
    val balances: List<ProductBalance>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(invoiceNumber)
        // This is written directly rather than with writeParcelable, so no class name precedes it,
        // and the reader relies on the CartProductModel creator to consume exactly these bytes.
        sizeQuantity.writeToParcel(out, flags)
        if (state == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by name, so renaming a constant breaks decoding of parcels
            // written before the rename.
            out.writeString(state.name)
        }
        product.writeToParcel(out, flags)
        out.writeInt(balances.size)
        for (balance in balances) {
            balance.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReturnItem> {

        override fun createFromParcel(parcel: Parcel): ReturnItem {
            return ReturnItem(
                id = parcel.readString()!!,
                invoiceNumber = parcel.readString()!!,
                sizeQuantity = parcelableCreator<CartProductModel>().createFromParcel(parcel),
                state = if (parcel.readInt() == 0) null else {
                    // valueOf throws IllegalArgumentException when the stored name matches no
                    // State constant.
                    CartProduct.State.valueOf(parcel.readString()!!)
                },
                product = Product2.createFromParcel(parcel),
                balances = run {
                    // Example: two balances are written as 2 followed by two balance records, and
                    // a count of 0 yields an empty list.
                    val count = parcel.readInt()
                    val list = ArrayList<ProductBalance>(count)
                    repeat(count) { list.add(ProductBalance.CREATOR.createFromParcel(parcel)) }
                    list
                },
            )
        }

        override fun newArray(size: Int): Array<ReturnItem?> = arrayOfNulls(size)
    }
}
