/*
 * Parcelable pair of company id and name. Equality and hash both use the two fields, so equal
 * companies hash alike. The parcel holds the id, then the name, as strings.
 */
package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

class ShortCompany(
    val companyId : String,
    val companyName : String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortCompany) return false
        if (companyId != other.companyId) return false
        if (companyName != other.companyName) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the id hash with the name hash using the multiplier 31, so any two objects that
        // equals accepts get the same hash.
        var result = companyId.hashCode()
        result = 31 * result + companyName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShortCompany(id=$companyId, name=$companyName)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(companyId)
        out.writeString(companyName)
    }


    companion object CREATOR : Parcelable.Creator<ShortCompany> {
        override fun createFromParcel(source: Parcel): ShortCompany {
            // The reads must follow the order used by writeToParcel (id, then name). A null string
            // read from the parcel makes !! throw.
            return ShortCompany(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<ShortCompany?> {
            return arrayOfNulls(size)
        }
    }
}
