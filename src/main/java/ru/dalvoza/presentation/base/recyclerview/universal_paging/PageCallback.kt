package ru.dalvoza.presentation.base.recyclerview.universal_paging

import ru.dalvoza.domain.common.UniversalPage

/**
 * Receives a page loaded for PageDataSource, which hands it to the paging callback waiting for it.
 */
interface PageCallback<T> {
    fun onPageLoaded(page: UniversalPage<T>)
}
