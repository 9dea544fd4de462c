/*
 * Carries a promotion's details as a Parcelable: id, optional start and end dates, texts, images,
 * name, optional type, shop ids, an active flag, slug and share text. writeToParcel and
 * CREATOR.createFromParcel must list the fields in the same order with matching encodings. Dates
 * travel as Serializables. Images travel as a count followed by each ProductImage written inline.
 * The nullable type travels as a 0/1 flag plus its constant name, and the boolean travels as an
 * int.
 */
package app.delivery2

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate
import ru.dalvoza.domain.promotion.Promotion

class PromotionData(
    val id: String,
    val startDate: LocalDate?,
    val endDate: LocalDate?,
    val description: String,
    val terms: String,
    val images: List<ProductImage>,
    val name: String,
    val type: Promotion.Type?,
    val shopIds: List<String>,
    val active: Boolean,
    val slug: String,
    val shareText: String
    ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // A null date is written as a null Serializable, which the nullable casts in
        // createFromParcel read back as null.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeString(description)
        out.writeString(terms)
        // element count followed by each element
        out.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(out, flags)
        }
        out.writeString(name)
        // presence flag, then the enum constant name
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        // writeStringList stores the size followed by each string, the form that
        // createStringArrayList reads back.
        out.writeStringList(shopIds)
        // The boolean travels as an int: true writes 1, and reading treats any non-zero value as
        // true.
        out.writeInt(if (active) 1 else 0)
        out.writeString(slug)
        out.writeString(shareText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionData> {

            override fun createFromParcel(src: Parcel): PromotionData {
                val id = src.readString()!!
                val startDate = src.readSerializable() as LocalDate?
                val endDate = src.readSerializable() as LocalDate?
                val description = src.readString()!!
                val terms = src.readString()!!
                val count = src.readInt()
                val images = ArrayList<ProductImage>(count)
                for (index in 0 until count) {
                    // Each image is read by ProductImage.CREATOR with no per-element header, which
                    // matches the direct writeToParcel calls. A count of 0 gives an empty list.
                    images.add(ProductImage.CREATOR.createFromParcel(src))
                }
                val name = src.readString()!!
                val type = if (src.readInt() == 0) null else Promotion.Type.valueOf(src.readString()!!)
                // The assertion throws only if createStringArrayList returns null for the stored
                // list.
                val shopIds = src.createStringArrayList()!!
                val active = src.readInt() != 0
                val slug = src.readString()!!
                val shareText = src.readString()!!
                return PromotionData(
                    id = id,
                    startDate = startDate,
                    endDate = endDate,
                    description = description,
                    terms = terms,
                    images = images,
                    name = name,
                    type = type,
                    shopIds = shopIds,
                    active = active,
                    slug = slug,
                    shareText = shareText,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PromotionData>(size)
        }
    }

}
