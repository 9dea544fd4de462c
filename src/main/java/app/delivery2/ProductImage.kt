/*
 * Describes a product image with an original url, an optional title and caption, and a list of
 * sized variants, and carries it through an Android Parcel. ProductImageFactory builds instances
 * for local files, and getUrlForSize picks a variant for a display width.
 */
package app.delivery2

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.bluetooth.ParcelUtils
import ru.dalvoza.domain.common.ImageVariant
import java.io.File

class ProductImage(
    val url: String,
    val title: String?,
    val caption: String?,
    val scaled: List<ImageVariant>,
) : Parcelable {

    object ProductImageFactory {
        @JvmStatic
        fun fromFilePaths(paths: List<String>): ArrayList<ProductImage> {
            // Each path becomes a file URI with no title, caption or variants, so getUrlForSize on
            // such an image always returns that URI.
            return paths.map { path ->
                val url = Uri.fromFile(File(path)).toString()
                ProductImage(
                    url = url,
                    title = null,
                    caption = null,
                    scaled = emptyList(),
                )
            }.let { ArrayList(it) }
        }
    }

    /**
     * Named arguments are evaluated in the order written, so caption is read last. This matches
     * writeToParcel's order of url, title, variants, caption rather than the property order.
     */
    constructor(parcel: Parcel) : this(
        url = parcel.readString()!!,
        title = parcel.readString(),
        scaled = kotlin.run {
            val size = parcel.readInt()
            val list = ArrayList<ImageVariant>(size)
            var i = 0
            while (i != size) {
                list.add(parcel.readParcelable<ImageVariant>(ProductImage::class.java.classLoader)!!); i++
            }
            list
        },
        caption = parcel.readString(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
        val iterator = ParcelUtils.writeSizeAndIterator(scaled, dest)
        while (iterator.hasNext()) {
            dest.writeParcelable(iterator.next() as Parcelable, flags)
        }
        dest.writeString(caption)
    }

    // Picks the first variant at least 90% of the requested width, falling back to the original url.
    fun getUrlForSize(width: Int): String {
        val widthMin = width * 0.9f
        // Takes the first match in list order, not the closest one. A width of 300 needs a variant
        // at least 270 wide.
        val img = scaled.firstOrNull { it.width >= widthMin }
        return img?.url ?: url
    }

    companion object CREATOR : Parcelable.Creator<ProductImage> {
        override fun createFromParcel(parcel: Parcel): ProductImage {
            return ProductImage(parcel)
        }

        override fun newArray(size: Int): Array<ProductImage?> {
            return arrayOfNulls(size)
        }
    }
}
