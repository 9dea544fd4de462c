/*
 * Carries the invoice number, cart product, collected item and expected barcodes into the
 * pick-product presenter as a Parcelable, so they can travel in a Bundle. writeToParcel and
 * ArgumentsCreator must use the same order: string, product, collected item, string list. Changing
 * one side without the other corrupts every read.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct

import android.os.Parcel
import android.os.Parcelable
import app.packaging.CollectedProductView
import ru.dalvoza.domain.cart.CartProduct

internal class PackDeliveryPickProductArguments(
    val invoiceNumber: String,
    val product: CartProduct,
    val collectedItem: CollectedProductView,
    val barcodes: List<String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(invoiceNumber)
        dest.writeParcelable(product, flags)
        dest.writeParcelable(collectedItem, flags)
        dest.writeStringList(barcodes)
    }

    internal class ArgumentsCreator : Parcelable.Creator<PackDeliveryPickProductArguments> {

        override fun createFromParcel(source: Parcel): PackDeliveryPickProductArguments {
            // Reads fields in write order, using this class's loader for the nested parcelables.
            // Any null read fails with a NullPointerException instead of building partial
            // arguments.
            return PackDeliveryPickProductArguments(
                source.readString()!!,
                source.readParcelable(PackDeliveryPickProductArguments::class.java.classLoader)!!,
                source.readParcelable(PackDeliveryPickProductArguments::class.java.classLoader)!!,
                source.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<PackDeliveryPickProductArguments?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PackDeliveryPickProductArguments> = ArgumentsCreator()
    }
}
