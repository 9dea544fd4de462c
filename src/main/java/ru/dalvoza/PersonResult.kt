/*
 * Carries a person name suggestion with its name type and optional gender across a Parcel. Fields
 * are written in a fixed order that the parcel constructor mirrors.
 */
package ru.dalvoza

import android.os.Parcel
import android.os.Parcelable

import ru.dalvoza.domain.profile.suggestions.PersonGender
import ru.dalvoza.domain.profile.suggestions.PersonNameType

data class PersonResult(
    val name: String,
    val type: PersonNameType,
    val gender: PersonGender?
) : Parcelable {
    /**
     * Reads the name, the type name, then a gender flag; a missing string throws through !!, and
     * an unknown enum name makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        type = PersonNameType.valueOf(parcel.readString()!!),
        gender = parcel.readInt().let { isNotNull -> if (isNotNull == 0) null else PersonGender.valueOf(parcel.readString()!!) }
    )

    override fun writeToParcel(parcel: Parcel, position: Int) {
        parcel.writeString(name)
        parcel.writeString(type.name)

        // Gender is preceded by a flag: null writes 0 alone, while a value writes 1 followed by
        // its name.
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(gender.name)
        }
    }

    override fun describeContents(): Int = 0

    private object PersonResultCreator : Parcelable.Creator<PersonResult> {
        override fun createFromParcel(parcel: Parcel): PersonResult = PersonResult(parcel)

        override fun newArray(size: Int): Array<PersonResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonResult> = PersonResultCreator
    }
}
