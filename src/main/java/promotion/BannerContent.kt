package promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a banner shown as a story carries besides its picture: an optional button and how long the
 * story stays on screen.
 */
@Parcelize
data class BannerContent(
    val button: Button?,
    val duration: Int,
) : Parcelable {

    @Parcelize
    data class Button(val text: String) : Parcelable
}
