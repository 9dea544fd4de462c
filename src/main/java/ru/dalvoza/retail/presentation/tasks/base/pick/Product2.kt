/*
 * Holds a product's id, name, article and images and makes the product Parcelable so it can be
 * written to a Parcel and restored. writeToParcel and CREATOR must keep the same field order, or
 * fields get read into the wrong slots.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import android.os.Parcel
import android.os.Parcelable
import app.delivery2.ProductImage

class Product2(id: String, name: String, article: String, images: MutableList<ProductImage>) : Parcelable {
    val id: String
    val name: String
    val article: String
    val images: List<ProductImage>

    init {
        this.id = id
        this.name = name
        this.article = article
        this.images = images
    }

    override fun describeContents(): Int = 0

    /** Field order: id, name, article, images; createFromParcel reads them back in that order. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(article)
        out.writeTypedList(images)
    }

    companion object CREATOR : Parcelable.Creator<Product2> {
        /**
         * A null string becomes empty and a null image list becomes a new ArrayList, so a restored
         * Product2 never holds nulls.
         */
        override fun createFromParcel(parcel: Parcel): Product2 = Product2(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.createTypedArrayList(ProductImage.CREATOR) ?: ArrayList()
        )

        override fun newArray(size: Int): Array<Product2?> = arrayOfNulls(size)
    }
}
