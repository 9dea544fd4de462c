/*
 * Carries one order's details as a Parcelable: its ids, an optional delivery type, product
 * balances, cart product, shop, creation time, task type and two optional strings. writeToParcel
 * and CREATOR.createFromParcel must agree on field order and encoding. A nullable enum travels as
 * a 0/1 flag plus its constant name. The balance list travels as a count followed by each
 * ProductBalance written inline. The date travels as a Serializable.
 */
package app.delivery2

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.task.Task

class OrderData(
    val id: String,
    val orderNumber: String,
    val deliveryType: OrderDeliveryType?,
    val balances: List<ProductBalance>,
    val cartProduct: CartProduct,
    val shop: Shop,
    val createdDateTime: LocalDateTime,
    val type: Task.Type,
    val note: String?,
    val reference: String?
    ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(orderNumber)
        // presence flag, then the enum constant name
        if (deliveryType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(deliveryType.name)
        }
        // element count followed by each element
        out.writeInt(balances.size)
        for (balance in balances) {
            balance.writeToParcel(out, flags)
        }
        // Cart product and shop are written as parcelables, so createFromParcel reads them back
        // with this class's loader.
        out.writeParcelable(cartProduct, flags)
        out.writeParcelable(shop, flags)
        out.writeSerializable(createdDateTime)
        // Enums are stored by constant name, so renaming a constant makes reading an older parcel
        // throw in valueOf.
        out.writeString(type.name)
        out.writeString(note)
        out.writeString(reference)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderData> {

            override fun createFromParcel(src: Parcel): OrderData {
                val id = src.readString()!!
                val orderNumber = src.readString()!!
                // A flag of 0 means no delivery type and no string follows. Any other flag means a
                // name follows, for example 1 followed by "PICKUP".
                val deliveryType = if (src.readInt() == 0) null else OrderDeliveryType.valueOf(src.readString()!!)
                val count = src.readInt()
                // Each balance is read by ProductBalance.CREATOR with no per-element header, which
                // matches the direct writeToParcel calls. A count of 0 gives an empty list.
                val balances = ArrayList<ProductBalance>(count)
                for (index in 0 until count) {
                    balances.add(ProductBalance.CREATOR.createFromParcel(src))
                }
                val cartProduct = src.readParcelable<CartProduct>(OrderData::class.java.classLoader)!!
                val shop = src.readParcelable<Shop>(OrderData::class.java.classLoader)!!
                // The cast throws if the stored Serializable is null or is not a LocalDateTime.
                val createdDateTime = src.readSerializable() as LocalDateTime
                val type = Task.Type.valueOf(src.readString()!!)
                // note and reference stay nullable, because readString returns null wherever null
                // was written.
                val note = src.readString()
                val reference = src.readString()
                return OrderData(
                    id = id,
                    orderNumber = orderNumber,
                    deliveryType = deliveryType,
                    balances = balances,
                    cartProduct = cartProduct,
                    shop = shop,
                    createdDateTime = createdDateTime,
                    type = type,
                    note = note,
                    reference = reference
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OrderData>(size)
        }
    }
}
