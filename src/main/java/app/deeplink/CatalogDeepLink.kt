/*
 * Parcels a catalog route: a category id or slug, an optional sort and a set of segments.
 * writeToParcel and createFromParcel must keep one order: the id, the segment count, each segment,
 * then the sort.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

class CatalogDeepLink(
        val categoryIdOrSlug: String,
        val sort: String?,
        val segments: Set<String>
) : DeepRoute() {

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<CatalogDeepLink> = object : Parcelable.Creator<CatalogDeepLink> {
            override fun createFromParcel(source: Parcel): CatalogDeepLink {
                val categoryIdOrSlug = source.readString()!!
                // The count prefix tells how many strings follow; e.g. segments {a, b} are written
                // as 2, a, b before the sort.
                val size = source.readInt()
                val segments = mutableSetOf<String>().apply {
                    repeat(size) {
                        this += source.readString()!!
                    }
                }
                // Sort is read last because it was written after the segments; reordering either
                // side misaligns every later field.
                val sort = source.readString()
                return CatalogDeepLink(categoryIdOrSlug, sort, segments)
            }

            override fun newArray(size: Int): Array<CatalogDeepLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryIdOrSlug)
        dest.writeInt(segments.size)
        for(it in segments) {
            dest.writeString(it)
        }
        dest.writeString(sort)
    }
}
