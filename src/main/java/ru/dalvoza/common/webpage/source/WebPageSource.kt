package ru.dalvoza.common.webpage.source

import android.os.Parcelable
import io.reactivex.Single
import kotlinx.parcelize.Parcelize

/**
 * What a web page screen opens: the url comes from [getUrl] (a fixed one, or one read from the
 * back end). Parcelable, so it can be passed in the screen's arguments.
 */
interface WebPageSource : Parcelable {

    fun getUrl(): Single<String>

    /**
     * A window the page itself opened (window.open): the web view loads it, so it has no url of
     * its own.
     */
    @Parcelize
    data object Popup : WebPageSource {
        override fun getUrl(): Single<String> =
            Single.error(IllegalStateException("A popup page is loaded by the web view that opened it"))
    }
}
