/*
 * Pairs a requested product with the items collected for it and moves both through a Parcel. The
 * requested product is written inline first, followed by a count and then each collected item's
 * own fields. createFromParcel reads in the same order.
 */
package app.packaging

import android.os.Parcel
import android.os.Parcelable

class ProductCollectionRequest(
    val requested: RequestedProduct,
    val collected: List<CollectedProductView>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            requested.writeToParcel(this, flags)
            writeInt(collected.size)
            for (product in collected) {
                product.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductCollectionRequest> {
        /**
         * A count of zero gives an empty collected list without reading any item records.
         */
        override fun createFromParcel(source: Parcel): ProductCollectionRequest = ProductCollectionRequest(
            requested = RequestedProduct.createFromParcel(source),
            collected = List(source.readInt()) { CollectedProductView.createFromParcel(source) }
        )

        override fun newArray(size: Int): Array<ProductCollectionRequest?> = arrayOfNulls(size)
    }
}
