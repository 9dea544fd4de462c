package ru.dalvoza.feature.catalog.product.list

import kotlinx.coroutines.flow.FlowCollector

/**
 * On end scroll event flow collector.
 *
 * @property state Immutable state of screen.
 */
internal class ScrollEndCollector(private val state: ProductListScreenState.Ready) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Upstream filtering lets only true reach this method, so the value is ignored.
        state.onLoadMore()
    }
}
