/*
 * Carries one delivery method's issuing task, with its shop, optional seller store, registry id
 * and shipping lookup, and flattens it into an Android Parcel field by field. The parcel has no
 * field names, so writeToParcel and createFromParcel must keep the same order. Each nullable field
 * is preceded by an int flag that tells the reader whether data follows.
 */
package delivery

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.shop.ShortShop

data class DeliveryIssuingTask(
    val deliveryMethod: DeliveryMethod,
    val deliveriesAmount: Int,
    val shop: ShortShop,
    val sellerStore: SellerStore?,
    val registryId: RegistryId?,
    val shipping: DeliveryLookup?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Nested values write their own fields straight into dest, so the reader must call
            // each type's CREATOR in exactly this sequence.
            deliveryMethod.writeToParcel(dest, flags)
            writeInt(deliveriesAmount)
            shop.writeToParcel(dest, flags)
            // Flag 0 means null and nothing follows, while 1 means the value's fields follow. For
            // example, a task with no seller store but with a registry id writes 0, then 1, then
            // the id's data.
            when (sellerStore) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    sellerStore.writeToParcel(dest, flags)
                }
            }
            when (registryId) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    registryId.writeToParcel(dest, flags)
                }
            }
            when (shipping) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    shipping.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryIssuingTask> {
        override fun createFromParcel(parcel: Parcel): DeliveryIssuingTask {
            // Named arguments are evaluated in the order written here, which matches
            // writeToParcel. Moving one would read later fields from the wrong parcel positions.
            return DeliveryIssuingTask(
                deliveryMethod = DeliveryMethod.CREATOR.createFromParcel(parcel),
                deliveriesAmount = parcel.readInt(),
                shop = ShortShop.CREATOR.createFromParcel(parcel),
                sellerStore = if (parcel.readInt() == 0) {
                    null
                } else {
                    SellerStore.CREATOR.createFromParcel(parcel)
                },
                registryId = if (parcel.readInt() == 0) {
                    null
                } else {
                    RegistryId.CREATOR.createFromParcel(parcel)
                },
                shipping = if (parcel.readInt() == 0) {
                    null
                } else {
                    DeliveryLookup.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<DeliveryIssuingTask?> {
            return arrayOfNulls(size)
        }
    }
}
