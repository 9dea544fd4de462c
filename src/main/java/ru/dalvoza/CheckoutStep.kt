/*
 * Defines the checkout steps and their items as hand-written Parcelables. Each createFromParcel
 * must read exactly what its writeToParcel wrote, in the same order. The stateless types write one
 * int marker and read it back. ProductsStep writes a product count followed by that many products.
 * DeliveryStep writes one nested TimedAmount. Changing only one side of a pair shifts every later
 * read from the same parcel.
 */
package ru.dalvoza

import android.os.Parcel
import android.os.Parcelable
import app.delivery3.TimedAmount
import ru.dalvoza.domain.cart.CartProduct

sealed class CheckoutStep : Parcelable {

    object StatelessStep : CheckoutStep() {
        class StatelessStepInstance : CheckoutStepItem {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Naming the companion CREATOR gives the class a static CREATOR field, which is where
             * Android looks for the creator when it reads a parcelled object of this class.
             */
            companion object CREATOR : Parcelable.Creator<StatelessStepInstance> {
                override fun createFromParcel(parcel: Parcel): StatelessStepInstance {
                    // Consumes the marker written by writeToParcel; skipping it would shift later
                    // reads from this parcel by one int.
                    parcel.readInt()
                    return StatelessStepInstance()
                }

                override fun newArray(size: Int): Array<StatelessStepInstance?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<StatelessStep> = object : Parcelable.Creator<StatelessStep> {
            override fun createFromParcel(parcel: Parcel): StatelessStep {
                parcel.readInt()
                // Returns the singleton instead of building a new object, so identity checks
                // against StatelessStep still hold after a round trip.
                return StatelessStep
            }

            override fun newArray(size: Int): Array<StatelessStep?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ProductsStep(val products: List<CartProduct>) : CheckoutStep() {
        class DeliveryStep(val deliveryDetails: TimedAmount) : CheckoutStepItem {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(deliveryDetails, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<DeliveryStep> {
                override fun createFromParcel(parcel: Parcel): DeliveryStep {
                    // The !! throws if the slot holds null, so a DeliveryStep is never built
                    // without details; the class loader is used to locate the nested Parcelable's
                    // class.
                    return DeliveryStep(
                        parcel.readParcelable(
                            DeliveryStep::class.java.classLoader
                        )!!
                    )
                }

                override fun newArray(size: Int): Array<DeliveryStep?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count goes first; for example, three products write 3 and then three Parcelable
            // records.
            parcel.writeInt(products.size)
            @Suppress("DEPRECATION")
            for (product in products) {
                parcel.writeParcelable(product, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProductsStep> {
            override fun createFromParcel(parcel: Parcel): ProductsStep {
                val size = parcel.readInt()
                val products = ArrayList<CartProduct>(size)
                @Suppress("DEPRECATION") for (i in 0 until size) {
                    // A null entry is read past but not added, so the rebuilt list can be shorter
                    // than the written count while later reads stay aligned.
                    parcel.readParcelable<CartProduct>(ProductsStep::class.java.classLoader)
                        ?.also { products.add(it) }
                }
                return ProductsStep(products)
            }

            override fun newArray(size: Int): Array<ProductsStep?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed interface CheckoutStepItem : Parcelable
}
