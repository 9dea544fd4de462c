package share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A query parameter value of a referral link: one string or a list of strings. */
sealed class QueryValue : Parcelable {
    @Parcelize
    data class StringQueryValue(val value: String) : QueryValue()

    @Parcelize
    data class ListQueryValue(val children: List<String>) : QueryValue()
}
