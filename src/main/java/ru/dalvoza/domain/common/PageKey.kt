package ru.dalvoza.domain.common

sealed interface PageKey {

    fun isFirstPage(): Boolean

    data class Cursor(val cursor: String) : PageKey {
        /**
         * A cursor is never treated as the first page.
         */
        override fun isFirstPage() = false
    }

    data class Paging(val page: Int) : PageKey {
        /**
         * Pages count from 1, so page 0 is not first.
         */
        override fun isFirstPage() = page == 1
    }

    companion object {
        /** The page with number [page] (from 1), under its other name. */
        fun Page(page: Int): PageKey = Paging(page)

        /** A cursor page key (the name some repositories use). */
        fun Cursor2(cursor: String): PageKey = Cursor(cursor)
    }
}
