/*
 * Holds the full detail of one delivery (order, pickup point, shop, products, payment options,
 * amounts and allowed actions) and moves it through an Android Parcel. writeToParcel and the
 * Parcel constructor walk the fields in the same fixed sequence. Enums travel as their names and
 * lists as a count followed by the elements, and CREATOR only forwards to the constructor. Any
 * added field has to be inserted at the same position on both sides.
 */
package app.delivery2

import android.os.Parcel
import android.os.Parcelable
import app.bluetooth.ParcelUtils
import app.delivery3.PickupPoint
import billing.PaymentMethodDetails
import products.Product2
import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.domain.delivery.DeliveryOrder
import ru.dalvoza.domain.shop.Shop

class DeliveryDetails(
    val id: String,
    val state: Delivery.State,
    val order: DeliveryOrder,
    val deliveryAddress: PickupPoint,
    val comment: String,
    val shop: Shop,
    val pickupCode: String?,
    val products: List<Product2>,
    val availablePaymentOptions: List<PaymentMethodDetails>,
    val totalAmount: Double,
    val deliveryFee: Double,
    val actions: List<Delivery.Action>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Delivery.State.valueOf(parcel.readString()!!),
        parcel.readParcelable<DeliveryOrder>(DeliveryDetails::class.java.classLoader)!!,
        parcel.readParcelable<PickupPoint>(DeliveryDetails::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable<Shop>(DeliveryDetails::class.java.classLoader)!!,
        parcel.readString(),
        kotlin.run {
            val size = parcel.readInt()
            val list = ArrayList<Product2>(size)
            var i = 0
            while (i != size) {
                // Products are read with Product2.CREATOR directly, not readParcelable, because
                // writeToParcel writes them without the class-name header that writeParcelable
                // adds.
                list.add(Product2.CREATOR.createFromParcel(parcel)); i++
            }
            list
        },
        kotlin.run {
            val size = parcel.readInt()
            val list = ArrayList<PaymentMethodDetails>(size)
            var i = 0
            while (i != size) {
                list.add(parcel.readParcelable<PaymentMethodDetails>(DeliveryDetails::class.java.classLoader)!!); i++
            }
            list
        },
        parcel.readDouble(),
        parcel.readDouble(),
        kotlin.run {
            val size = parcel.readInt()
            val list = ArrayList<Delivery.Action>(size)
            var i = 0
            while (i != size) {
                list.add(Delivery.Action.valueOf(parcel.readString()!!))
                i++
            }
            list
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(state.name)
        dest.writeParcelable(order, flags)
        dest.writeParcelable(deliveryAddress, flags)
        dest.writeString(comment)
        dest.writeParcelable(shop, flags)
        dest.writeString(pickupCode)

        val productIterator = ParcelUtils.writeSizeAndIterator(products, dest)
        while (productIterator.hasNext()) {
            (productIterator.next() as Product2).writeToParcel(dest, flags)
        }
        val paymentIterator = ParcelUtils.writeSizeAndIterator(availablePaymentOptions, dest)
        while (paymentIterator.hasNext()) {
            dest.writeParcelable(paymentIterator.next() as Parcelable, flags)
        }
        dest.writeDouble(totalAmount)
        dest.writeDouble(deliveryFee)
        val actionIterator = ParcelUtils.writeSizeAndIterator(actions, dest)
        while (actionIterator.hasNext()) {
            dest.writeString((actionIterator.next() as Delivery.Action).name)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeliveryDetails> {
        override fun createFromParcel(parcel: Parcel): DeliveryDetails {
            return DeliveryDetails(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryDetails?> {
            return arrayOfNulls(size)
        }
    }
}
