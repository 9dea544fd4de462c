/*
 * Turns paging input into query maps: a page key becomes page or cursor, and a request's size
 * becomes page_size.
 */
package ru.dalvoza.domain.common

fun toQueryMap(request: PageKey): Map<String, String> = sequence {
    when (request) {
        is PageKey.Paging -> yield("page" to request.page.toString())
        is PageKey.Cursor -> yield("cursor" to request.cursor)
    }
}.toMap()

/**
 * A null request or a null pageSize yields an empty map, while pageSize 20 gives {page_size=20}.
 */
fun toQueryMap(request: PageRequest?): Map<String, String> = sequence {
    request?.pageSize?.let {
        yield("page_size" to it.toString())
    }
}.toMap()

data class PageRequest(
    val pageSize: Int?,
    val page: PageKey?
) {
    // True when there is no page key or when page.isFirstPage() returns true.
    val isInitial = page == null || page.isFirstPage()
}
