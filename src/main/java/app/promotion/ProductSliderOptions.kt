/*
 * Parcelable settings for a product slider: a product set name and a maximum count, written as a
 * string and then an int.
 */
package app.promotion

import android.os.Parcel
import android.os.Parcelable

data class ProductSliderOptions(
    val productSet: String,
    val maxCount: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSliderOptions> =
            object : Parcelable.Creator<ProductSliderOptions> {

                override fun newArray(size: Int): Array<ProductSliderOptions?> =
                    arrayOfNulls(size)

                // Reads in the order writeToParcel writes; a null product set in the parcel makes
                // the !! throw NullPointerException.
                override fun createFromParcel(source: Parcel): ProductSliderOptions =
                    ProductSliderOptions(
                        source.readString()!!,
                        source.readInt(),
                    )
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(productSet)
        // Written last, so it must be read last.
        writeInt(maxCount)
    }

    override fun describeContents(): Int {
        return 0
    }
}
