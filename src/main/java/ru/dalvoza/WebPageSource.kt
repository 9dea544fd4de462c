/*
 * Parcelable description of where a web page comes from: either a backend referral link or a url
 * already known. Being sealed, it makes when checks over the two cases exhaustive.
 */
package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.share.ReferralLink

sealed interface WebPageSource : Parcelable {

    @Parcelize
    data class BackendSource(
        val description: ReferralLink,
    ) : WebPageSource

    @Parcelize
    data class PrefetchedSource(
        val url: String
    ) : WebPageSource
}
