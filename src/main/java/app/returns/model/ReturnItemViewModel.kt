/*
 * Bundles a result item, its return item and a product as a data class, so equality and hashing
 * come from these three properties. The three values are parceled back to back with no null flags
 * and are read back in the same order by their own creators. The product is written both inside
 * returnItem and again on its own.
 */
package app.returns.model

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.retail.presentation.tasks.base.pick.Product2

data class ReturnItemViewModel(
    val item: ReturnResultItem,
    val returnItem: ReturnItem,
    val product: Product2,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        item.writeToParcel(out, flags)
        returnItem.writeToParcel(out, flags)
        product.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ReturnItemViewModel> {
        override fun createFromParcel(parcel: Parcel) = ReturnItemViewModel(
            item = ReturnResultItem.createFromParcel(parcel),
            returnItem = ReturnItem.createFromParcel(parcel),
            product = Product2.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<ReturnItemViewModel?> = arrayOfNulls(size)
    }
}
