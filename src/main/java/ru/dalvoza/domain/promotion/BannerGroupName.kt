package ru.dalvoza.domain.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which banners the home screen shows: its usual ones, or the group a link names by its slug. */
sealed interface BannerGroupName : Parcelable {

    @Parcelize
    data object Default : BannerGroupName

    @Parcelize
    data class BannersGroup(val slug: String) : BannerGroupName
}
