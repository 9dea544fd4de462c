package ru.dalvoza.presentation.base.recyclerview.paging

sealed class PagingDataSource<T> {
    abstract fun getInitialKey(): Int

    abstract fun onPageLoaded(page: Int, items: List<T>)

    class PageKeyedDataSource<T>(
        private val params: androidx.paging.PageKeyedDataSource.LoadInitialParams<Int>,
        private val loadPageCallback: androidx.paging.PageKeyedDataSource.LoadInitialCallback<Int, T>
    ) : PagingDataSource<T>() {
        val initialPage = 1

        override fun getInitialKey() = initialPage

        override fun onPageLoaded(page: Int, items: List<T>) {
            // A null key ends paging. For example, with params.requestedLoadSize = 20, 7 items give null and 20
            // items give page + 1.
            val key = if (params.requestedLoadSize > items.size) null else page + 1
            loadPageCallback.onResult(items, null, key)
        }
    }

    class PositionalDataSource<T>(
        private val params: androidx.paging.PageKeyedDataSource.LoadParams<Int>,
        private val loadPageCallback: androidx.paging.PageKeyedDataSource.LoadCallback<Int, T>
    ) : PagingDataSource<T>() {
        val pageSize: Int = params.key

        override fun getInitialKey() = pageSize

        override fun onPageLoaded(page: Int, items: List<T>) {
            // Same end rule, compared against params.requestedLoadSize. A short page stops further loads.
            val key = if (params.requestedLoadSize > items.size) null else page + 1
            loadPageCallback.onResult(items, key)
        }
    }
}
