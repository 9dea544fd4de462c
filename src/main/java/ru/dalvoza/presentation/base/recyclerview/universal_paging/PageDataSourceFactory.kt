package ru.dalvoza.presentation.base.recyclerview.universal_paging

import androidx.paging.DataSource
import ru.dalvoza.domain.common.PageRequest

/** Hands the same [PageDataSource] to every paged list built from it. */
class PageDataSourceFactory<T : Any>(
    private val dataSource: PageDataSource<T>
) : DataSource.Factory<PageRequest, T>() {

    override fun create(): DataSource<PageRequest, T> = dataSource
}
