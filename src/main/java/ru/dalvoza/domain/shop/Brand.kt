/*
 * A Parcelable brand with a required name and an optional icon.
 */
package ru.dalvoza.domain.shop

import android.os.Parcel
import android.os.Parcelable

data class Brand(
    val name: String,
    val icon: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, parcelFlags: Int) {
        out.writeString(name)
        out.writeString(icon)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Brand> = BrandCreator()
    }

    class BrandCreator : Parcelable.Creator<Brand> {
        /**
         * Fields are read in the order writeToParcel wrote them, name then icon. A missing name
         * fails the non-null assertion and throws, while a null icon passes through.
         */
        override fun createFromParcel(parcel: Parcel) = Brand(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<Brand?>(size)
    }
}
