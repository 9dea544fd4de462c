/*
 * Holds a packaging task's details so they can pass between Android components as a Parcelable.
 * writeToParcel lays the fields out in a fixed order and writes each list as a count followed by
 * its elements. createFromParcel reads them back in exactly that order. Adding, removing or
 * reordering a field must change both methods together, or every later read shifts and fails.
 */
package app.packaging

import android.os.Parcel
import android.os.Parcelable
import delivery.DeliveryMethod
import org.threeten.bp.LocalDateTime
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.task.packaging.DeliveryPackaging

class PackagingDetails(
    val id: String,
    val invoiceNumber: String,
    val shop: Shop,
    val products: List<ProductWithBalances>,
    val invoiceUrl: String,
    val deliveryMethod: DeliveryMethod,
    val deliveryComment: String?,
    val allowedActions: List<DeliveryPackaging.Action>,
    val comment: String?,
    val deadline: LocalDateTime?,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(invoiceNumber)
            writeParcelable(shop, flags)
            // The count prefix tells the reader how many records follow. Products are written
            // inline with no null marker, so the reader must call
            // ProductWithBalances.createFromParcel directly.
            writeInt(products.size)
            for (product in products) {
                product.writeToParcel(dest, flags)
            }
            writeString(invoiceUrl)
            // The delivery method is written inline rather than through writeParcelable, so it
            // must be read back with DeliveryMethod.CREATOR and not with readParcelable.
            deliveryMethod.writeToParcel(dest, flags)
            writeString(deliveryComment)
            writeInt(allowedActions.size)
            for (action in allowedActions) {
                // Actions are stored by enum name. On read, valueOf throws if a stored name no
                // longer exists in DeliveryPackaging.Action.
                writeString(action.name)
            }
            writeString(comment)
            writeSerializable(deadline)
        }
    }

    companion object CREATOR : Parcelable.Creator<PackagingDetails> {
        override fun createFromParcel(dest: Parcel): PackagingDetails {
            val id = dest.readString()!!
            val invoiceNumber = dest.readString()!!
            val shop = dest.readParcelable<Shop>(PackagingDetails::class.java.classLoader)!!
            // List(n) runs the reader n times in order; for example, a count of 2 reads two
            // consecutive product records.
            val products = List(dest.readInt()) { ProductWithBalances.createFromParcel(dest) }
            val invoiceUrl = dest.readString()!!
            val deliveryMethod = DeliveryMethod.CREATOR.createFromParcel(dest)
            val deliveryComment = dest.readString()
            val allowedActions = List(dest.readInt()) { DeliveryPackaging.Action.valueOf(dest.readString()!!) }
            val comment = dest.readString()
            // Reads the value written by writeSerializable, and null comes back as null.
            val deadline = dest.readSerializable() as LocalDateTime?

            return PackagingDetails(
                id,
                invoiceNumber,
                shop,
                products,
                invoiceUrl,
                deliveryMethod,
                deliveryComment,
                allowedActions,
                comment,
                deadline,
            )
        }

        override fun newArray(size: Int): Array<PackagingDetails?> {
            return arrayOfNulls(size)
        }
    }
}
