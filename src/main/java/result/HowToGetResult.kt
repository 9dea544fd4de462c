package result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the how-to-get-there dialog (HowToGetFragment) reports to the screen that opened it. */
sealed interface HowToGetResult : Parcelable {
    /** The user asked to build the route. */
    @Parcelize
    data object OkClick : HowToGetResult
}
