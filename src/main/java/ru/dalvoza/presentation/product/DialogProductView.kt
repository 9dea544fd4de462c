/*
 * Parcelable product snapshot for a dialog, holding id, name, article, images and two prices, plus
 * a lazily computed discount. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, with the image count written before the images.
 */
package ru.dalvoza.presentation.product

import android.os.Parcel
import android.os.Parcelable

import ru.dalvoza.data.common.CommonUtils
import ru.dalvoza.domain.common.Image

internal class DialogProductView(
    val id : String,
    val name : String,
    val article : String,
    val images : List<Image>,
    val price : Double,
    val originalPrice : Double,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DialogProductView> {

        override fun createFromParcel(parcel: Parcel): DialogProductView {
            // Non-null assertions throw if the parcel holds a null string here.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val article = parcel.readString()!!
            // The count written by writeToParcel says how many Image parcelables follow.
            val size = parcel.readInt()
            val images = ArrayList<Image>(size)
            for (i in 0 until size) {
                images.add(parcel.readParcelable<Image>(DialogProductView::class.java.classLoader)!!)
            }
            val price = parcel.readDouble()
            val originalPrice = parcel.readDouble()
            return DialogProductView(id, name, article, images, price, originalPrice)
        }

        override fun newArray(size: Int): Array<DialogProductView?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Price 750 with original 1000 gives 750 / 10 = 75.0, made an Int by CommonUtils.roundToInt,
     * so the discount is 25. It stays 0 unless the original price is above the current one.
     */
    val discountPercent by lazy {
        if (originalPrice > price){
            100 - CommonUtils.roundToInt(price / (originalPrice / 100))
        }else{
            0
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(article)
        out.writeInt(images.size)
        images.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeDouble(price)
        out.writeDouble(originalPrice)
    }

    override fun describeContents(): Int {
        return 0
    }
}
