package ru.dalvoza.domain.common

data class PageRequest(
    val pageSize: Int?,
    val page: PageKey?
) {
    /**
     * No page key and page 1 both count as the initial request.
     */
    val isInitial = page == null || page.isFirstPage()
}
