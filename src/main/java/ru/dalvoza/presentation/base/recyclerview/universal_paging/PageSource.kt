package ru.dalvoza.presentation.base.recyclerview.universal_paging

import androidx.paging.K_2
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage

/**
 * Pairs a page key with the paging callback that must receive that page's result.
 */
sealed class PageSource<T> {
    abstract val pageKey: PageRequest?
    abstract fun deliverResponse(pageResponse: UniversalPage<T>)

    class InitialPage<T>(val page: PageRequest, val callback: K_2.b_2<PageRequest, T>) : PageSource<T>() {
        override val pageKey: PageRequest
            get() = page

        override fun deliverResponse(pageResponse: UniversalPage<T>) {
            // The initial callback takes items first, then the next key.
            callback.b(pageResponse.items, pageResponse.nextPage)
        }

    }

    class RangePage<T>(params: K_2.d_2<PageRequest>, val callback: K_2.a_2<PageRequest, T>) :
        PageSource<T>() {
        val key = params.a
        override val pageKey: PageRequest
            get() = key

        override fun deliverResponse(pageResponse: UniversalPage<T>) {
            // The range callback takes the next key first, then items.
            callback.a(pageResponse.nextPage, pageResponse.items)
        }

    }
}
