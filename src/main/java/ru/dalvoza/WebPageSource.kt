package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.auth.ReferralLink

/**
 * Either a backend referral link or a url already in hand; parcelable so it can be passed in
 * arguments.
 */
sealed interface WebPageSource : Parcelable {

    @Parcelize
    data class Backend(
        val description: ReferralLink,
    ) : WebPageSource

    @Parcelize
    data class Prefetched(
        val url: String
    ) : WebPageSource
}
