/*
 * Parcelable description of a web page screen that stores the source, title and auth type, and
 * builds its fragment through a CommonRouter. Only the three constructor values are parcelled. The
 * router is looked up from the service locator on each access, so a restored instance needs the
 * locator ready before createFragment.
 */
package ru.dalvoza

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import ru.dalvoza.presentation.design.dialog.PersistableScreen
import webpage.WebPageSource
import webview.WebViewAuthType

data class WebPageScreen(
    val source: WebPageSource,
    val title: ScreenTitle,
    val authType: WebViewAuthType,
) : PersistableScreen() {

    private val commonRouter: CommonRouter by CommonRouterResolver()

    override fun createFragment(): Fragment {
        return commonRouter.createWebPageFragmentFromSource(source, title, authType)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(source, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(authType, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebPageScreen> {
        override fun createFromParcel(parcel: Parcel): WebPageScreen {
            // Reads follow the order of writeToParcel, each with WebPageScreen's class loader and
            // a non-null assertion, so a missing value throws.
            return WebPageScreen(
                parcel.readParcelable(WebPageScreen::class.java.classLoader)!!,
                parcel.readParcelable(WebPageScreen::class.java.classLoader)!!,
                parcel.readParcelable(WebPageScreen::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<WebPageScreen?> {
            return arrayOfNulls(size)
        }
    }
}
