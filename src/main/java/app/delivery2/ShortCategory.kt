/*
 * Holds a category's id, name and share text as a Parcelable with value semantics, so equals,
 * hashCode and toString all use the three fields. The parcel format is three strings in
 * declaration order, read back in the same order.
 */
package app.delivery2

import android.os.Parcel
import android.os.Parcelable

class ShortCategory(
    val id: String,
    val name: String,
    val shareText: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortCategory) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (shareText != other.shareText) return false

        return true
    }

    /**
     * Combines the three field hashes with multiplier 31, so two categories that are equal under
     * equals always get the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + shareText.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShortCategory(id=$id, name=$name, shareText=$shareText)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(shareText)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ShortCategory> {
            // Throws if a string in the parcel is null, because all three fields are non-null.
            override fun createFromParcel(parcel: Parcel): ShortCategory {
                return ShortCategory(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ShortCategory>(size)
        }
    }
}
