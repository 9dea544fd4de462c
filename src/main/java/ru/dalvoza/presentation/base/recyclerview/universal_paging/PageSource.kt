/*
 * Adapts Paging's two load callbacks to one deliverResponse call, so PageDataSource can dispatch
 * first and later pages the same way. Each subclass holds its Paging callback and the key to
 * request.
 */
package ru.dalvoza.presentation.base.recyclerview.universal_paging

import androidx.paging.PageKeyedDataSource
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage

sealed class PageSource<T : Any> {
    abstract val pageKey: PageRequest?
    abstract fun deliverResponse(pageResponse: UniversalPage<T>)

    class InitialPage<T : Any>(val page: PageRequest, val callback: PageKeyedDataSource.LoadInitialCallback<PageRequest, T>) : PageSource<T>() {
        override val pageKey: PageRequest
            get() = page

        override fun deliverResponse(pageResponse: UniversalPage<T>) {
            // The initial page has no page before it.
            callback.onResult(pageResponse.items, null, pageResponse.nextPage)
        }

    }

    class RangePage<T : Any>(params: PageKeyedDataSource.LoadParams<PageRequest>, val callback: PageKeyedDataSource.LoadCallback<PageRequest, T>) :
        PageSource<T>() {
        /**
         * The key is read once, when this page source is built.
         */
        val key = params.key
        override val pageKey: PageRequest
            get() = key

        override fun deliverResponse(pageResponse: UniversalPage<T>) {
            // A null nextPage ends paging, since Paging stops calling loadAfter once the next key
            // is null.
            callback.onResult(pageResponse.items, pageResponse.nextPage)
        }

    }
}
