/*
 * Bundles a page of catalog categories and products with a total count so it can pass through an
 * Android Parcel. writeToParcel emits the category list, then the product list, then totalCount.
 * The Parcel constructor, used by CREATOR, reads them in exactly that order, so reordering either
 * side misreads every later value.
 */
package app.delivery2

import android.os.Parcel
import android.os.Parcelable
import app.bluetooth.ParcelUtils
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product

class CatalogPage(
    val categories: List<Category>,
    val products: List<Product>,
    val totalCount: Int,
): Parcelable {
    constructor(parcel: Parcel) : this(
        kotlin.run {
            // Each list is an int count followed by that many elements, so the writer's
            // writeSizeAndIterator call has to put the count first.
            val size = parcel.readInt()
            val list = ArrayList<Category>(size)
            var i = 0
            while (i != size) {
                list.add(parcel.readParcelable<Category>(CatalogPage::class.java.classLoader)!!); i++
            }
            list
        },
        kotlin.run {
            val size = parcel.readInt()
            val list = ArrayList<Product>(size)
            var i = 0
            while (i != size) {
                list.add(parcel.readParcelable<Product>(CatalogPage::class.java.classLoader)!!); i++
            }
            list
        },
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val categoryIterator = ParcelUtils.writeSizeAndIterator(categories, dest)
        while (categoryIterator.hasNext()) {
            dest.writeParcelable(categoryIterator.next() as Parcelable, flags)
        }
        val productIterator = ParcelUtils.writeSizeAndIterator(products, dest)
        while (productIterator.hasNext()) {
            dest.writeParcelable(productIterator.next() as Parcelable, flags)
        }
        // totalCount is not derived from the list sizes, so it can differ from products.size.
        dest.writeInt(totalCount)
    }

    companion object CREATOR : Parcelable.Creator<CatalogPage> {
        override fun createFromParcel(parcel: Parcel): CatalogPage {
            return CatalogPage(parcel)
        }

        override fun newArray(size: Int): Array<CatalogPage?> {
            return arrayOfNulls(size)
        }
    }
}
