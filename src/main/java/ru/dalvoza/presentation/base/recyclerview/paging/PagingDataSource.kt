package ru.dalvoza.presentation.base.recyclerview.paging

import androidx.paging.K_2

sealed class PagingDataSource<T> {
    abstract fun getInitialKey(): Int

    abstract fun onPageLoaded(page: Int, items: List<T>)

    class PageKeyedDataSource<T>(
        private val params: K_2.c_2<Int>,
        private val loadPageCallback: K_2.b_2<Int, T>
    ) : PagingDataSource<T>() {
        val initialPage = 1

        override fun getInitialKey() = initialPage

        override fun onPageLoaded(page: Int, items: List<T>) {
            // A null key ends paging. For example, with params.a = 20, 7 items give null and 20
            // items give page + 1.
            val key = if (params.a > items.size) null else page + 1
            loadPageCallback.b(items, key)
        }
    }

    class PositionalDataSource<T>(
        private val params: K_2.d_2<Int>,
        private val loadPageCallback: K_2.a_2<Int, T>
    ) : PagingDataSource<T>() {
        val pageSize: Int = params.a

        override fun getInitialKey() = pageSize

        override fun onPageLoaded(page: Int, items: List<T>) {
            // Same end rule, compared against params.b. A short page stops further loads.
            val key = if (params.b > items.size) null else page + 1
            loadPageCallback.a(key, items)
        }
    }
}
