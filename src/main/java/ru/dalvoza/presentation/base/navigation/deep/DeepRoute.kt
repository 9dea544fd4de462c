/*
 * Base for deep routes, which must be Parcelable. It also holds the parcelable source of a route:
 * either a deeplink singleton or a push with an optional id.
 */
package ru.dalvoza.presentation.base.navigation.deep

import android.os.Parcel
import android.os.Parcelable

abstract class DeepRoute : Parcelable {
    sealed class DeepRouteSource : Parcelable {
        object DeeplinkSource : DeepRouteSource() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DeeplinkSource> {
                override fun createFromParcel(parcel: Parcel): DeeplinkSource {
                    parcel.readInt()
                    return DeeplinkSource
                }

                override fun newArray(size: Int): Array<DeeplinkSource?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        class PushSource(val pushId: String?) : DeepRouteSource() {

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<PushSource> {
                    override fun createFromParcel(parcel: Parcel): PushSource {
                        // The push id is written as a nullable string, so a null id written to the
                        // parcel comes back as null.
                        return PushSource(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<PushSource?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(pushId)
            }
        }
    }
}
