/*
 * Turns an optional page request into query parameters: pageSize when it is set, plus cursor or
 * page taken from its key; a null request yields an empty map.
 */
package ru.dalvoza.domain.common

fun PageRequest?.toQueryMap(): Map<String, Any> {
    val page = this?.page
    val pageQuery = sequence<Pair<String, Any>> {
        when (page) {
            is PageKey.Cursor -> yield("cursor" to page.cursor)
            is PageKey.Paging -> yield("page" to page.page)
            null -> {}
        }
    }.toMap()
    return sequence<Pair<String, Any>> {
        this@toQueryMap?.pageSize?.let { yield("pageSize" to it) }
    }.toMap() + pageQuery
}
