/*
 * Parcelable sealed choice of two item counts for banners, three or four.
 */
package app.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface BannerItemCount : Parcelable {
    @Parcelize
    data object ThreeItems : BannerItemCount

    @Parcelize
    data object FourItems : BannerItemCount
}
