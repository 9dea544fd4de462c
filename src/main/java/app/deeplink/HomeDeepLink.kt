/*
 * Parcels the home route as one placeholder int and restores it as the shared instance.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

/**
 * Carries no data; it travels inside an Intent or Bundle as one shared instance.
 */
class HomeDeepLink : DeepRoute() {

    companion object {
        @JvmField val instance = HomeDeepLink()
        @JvmField val CREATOR : Parcelable.Creator<HomeDeepLink> = object : Parcelable.Creator<HomeDeepLink> {
            override fun createFromParcel(source: Parcel): HomeDeepLink {
                // The int written by writeToParcel is read and dropped, so the parcel position
                // stays in step with what was written.
                source.readInt()
                return instance
            }
            override fun newArray(size: Int): Array<HomeDeepLink?> = arrayOfNulls<HomeDeepLink>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int so that reading has a matching value to consume.
        dest.writeInt(1)
    }
}
