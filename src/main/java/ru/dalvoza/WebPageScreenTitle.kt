package ru.dalvoza

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * The title a web page screen shows in its toolbar: a given text, a string resource, or the
 * default (the back button's title).
 */
sealed class WebPageScreenTitle : Parcelable {

    @Parcelize
    data class ScreenTitleText(val text: String) : WebPageScreenTitle()

    @Parcelize
    data class ScreenTitleRes(@StringRes val resId: Int) : WebPageScreenTitle()

    @Parcelize
    data object ScreenTitleDefault : WebPageScreenTitle()

    companion object {
        /** The default title, as the navigators name it. */
        val Default: WebPageScreenTitle get() = ScreenTitleDefault
    }
}

/** The web page title under the name the navigators use. */
typealias ScreenTitle = WebPageScreenTitle
