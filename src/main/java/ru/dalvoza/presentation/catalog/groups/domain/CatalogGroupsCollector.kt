/*
 * Turns each Region it collects into a Ready store state built from the preloaded sections and
 * navigation template, and hands it to the store executor as a Loaded message. Every emission
 * builds a fresh state, so a new region also resets the selection to the first section.
 */
package ru.dalvoza.presentation.catalog.groups.domain

import kotlinx.coroutines.flow.FlowCollector
import ru.dalvoza.domain.auth.CatalogNavigationTemplate
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.catalog.CategoryGroup
import ru.dalvoza.domain.catalog.SectionGroups

/**
 * Builds the ready state from the loaded sections once the region arrives,
 * selecting the first section by default.
 */
class CatalogGroupsCollector<T>(
    val store: CatalogGroupsStoreFactory.ExecutorImpl,
    val sections: Map<SectionGroups, List<CategoryGroup>>,
    val navigationTemplate: CatalogNavigationTemplate,
) : FlowCollector<Region> {
    override suspend fun emit(value: Region) {
        // sections.keys.first() throws NoSuchElementException on an empty map, and which section
        // counts as first follows the map's iteration order.
        val ready = CatalogGroupsStore.State.Ready(
            catalogs = sections,
            region = value.name,
            selectedSection = sections.keys.first(),
            catalogNavigationTemplate = navigationTemplate
        )

        // The Loaded message carries the whole Ready state, replacing what the store held before.
        store.dispatch(CatalogGroupsStoreFactory.Message.Loaded(ready))
    }
}
