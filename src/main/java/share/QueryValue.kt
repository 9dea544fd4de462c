package share

/** A query parameter value of a referral link: one string or a list of strings. */
sealed class QueryValue {
    data class StringQueryValue(val value: String) : QueryValue()
    data class ListQueryValue(val children: List<String>) : QueryValue()
}
