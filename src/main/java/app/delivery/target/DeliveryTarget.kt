/*
 * Represents a delivery target as a closed set of three Parcelable variants, each holding one
 * required value and one optional value. Each variant writes its two fields to a Parcel in a fixed
 * order, and its companion CREATOR reads them back in that same order, so writeToParcel and
 * createFromParcel must change together. The optional second field always goes through
 * writeParcelable, which records null so that readParcelable can return it as null. Equality and
 * hashing use both fields and only ever match an instance of the same variant.
 */
package app.delivery.target

import android.os.Parcel
import android.os.Parcelable
import app.delivery3.PickupPoint
import ru.dalvoza.domain.cart.DeliveryOption
import app.delivery3.DeliveryAddress
import app.delivery3.TimedAmount

sealed class DeliveryTarget : Parcelable {

    class FromShop(
        val shopId: String,
        val shopDeliveryDate: DeliveryOption?,
    ) : DeliveryTarget() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(shopId)
            // writeParcelable stores the concrete class name before the data, which is why the
            // reader below passes a class loader to resolve it.
            out.writeParcelable(shopDeliveryDate, flags)
        }

        /**
         * Naming the companion CREATOR gives FromShop the static CREATOR field that Android's
         * Parcelable machinery looks up.
         */
        companion object CREATOR : Parcelable.Creator<FromShop> {
            override fun createFromParcel(parcel: Parcel): FromShop {
                // Reads follow the write order exactly, and the !! on readString throws
                // NullPointerException rather than building a FromShop with a null shopId.
                return FromShop(
                    parcel.readString()!!,
                    parcel.readParcelable(FromShop::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<FromShop?> = arrayOfNulls(size)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An instance of another variant is never equal to a FromShop, even when its fields
            // match.
            if (other !is FromShop) return false

            if (shopId != other.shopId) return false
            if (shopDeliveryDate != other.shopDeliveryDate) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: with shopDeliveryDate null the result is 31 times the shopId hash plus 0,
            // so equal FromShop values always share a hash.
            var result = shopId.hashCode()
            result = 31 * result + (shopDeliveryDate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FromShop(shopId=$shopId, shopDeliveryDate=$shopDeliveryDate)"
        }
    }

    class ToAddress(
        val address: DeliveryAddress,
        val deliveryDetails: TimedAmount?,
    ): DeliveryTarget() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Unlike FromShop, both fields go through writeParcelable, so the address also carries
            // its class name and is checked for null only by !! on read.
            out.writeParcelable(address, flags)
            out.writeParcelable(deliveryDetails, flags)
        }

        companion object CREATOR : Parcelable.Creator<ToAddress> {
            override fun createFromParcel(parcel: Parcel): ToAddress {
                // Both reads resolve the stored class names with ToAddress's class loader, and the
                // first !! rejects a null address.
                return ToAddress(
                    parcel.readParcelable(ToAddress::class.java.classLoader)!!,
                    parcel.readParcelable(ToAddress::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<ToAddress?> = arrayOfNulls(size)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToAddress) return false

            if (address != other.address) return false
            if (deliveryDetails != other.deliveryDetails) return false

            return true
        }

        override fun hashCode(): Int {
            var result = address.hashCode()
            result = 31 * result + (deliveryDetails?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ToAddress(address=$address, deliveryDetails=$deliveryDetails)"
        }
    }

    class ToPickupPoint(
        val pickupPoint: PickupPoint,
        val deliveryDetails: TimedAmount?,
    ): DeliveryTarget() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(pickupPoint, flags)
            out.writeParcelable(deliveryDetails, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToPickupPoint) return false

            if (pickupPoint != other.pickupPoint) return false
            if (deliveryDetails != other.deliveryDetails) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pickupPoint.hashCode()
            result = 31 * result + (deliveryDetails?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ToPickupPoint(pickupPoint=$pickupPoint, deliveryDetails=$deliveryDetails)"
        }

        /**
         * The CREATOR comes after the other members here, and its place in the class body has no
         * effect on parceling.
         */
        companion object CREATOR : Parcelable.Creator<ToPickupPoint> {
            override fun createFromParcel(parcel: Parcel): ToPickupPoint {
                return ToPickupPoint(
                    parcel.readParcelable(ToPickupPoint::class.java.classLoader)!!,
                    parcel.readParcelable(ToPickupPoint::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<ToPickupPoint?> = arrayOfNulls(size)
        }
    }
}
