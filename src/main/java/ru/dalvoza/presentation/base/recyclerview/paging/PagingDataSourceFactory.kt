package ru.dalvoza.presentation.base.recyclerview.paging

import androidx.paging.DataSource

/** Hands the same [PagingDataSource2] to every paged list built from it. */
class PagingDataSourceFactory(
    private val dataSource: PagingDataSource2
) : DataSource.Factory<Int, Any>() {

    override fun create(): DataSource<Int, Any> = dataSource
}
