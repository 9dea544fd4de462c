/*
 * Screen-level states derived from the store: loading, an error with a retry callback, and ready.
 * Ready carries the sections, the categories of the selected section, and callbacks the screen
 * invokes. It also keeps a Compose snapshot map of expanded flags keyed by string.
 */
package ru.dalvoza.presentation.catalog.groups.presentation

import androidx.compose.runtime.mutableStateMapOf
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.domain.auth.CatalogNavigationTemplate
import ru.dalvoza.domain.catalog.CategoryGroup
import ru.dalvoza.domain.catalog.SectionGroups

sealed interface CatalogGroupsState {

    object Loading : CatalogGroupsState

    /**
     * The retry callback is part of equals, so two errors with the same throwable compare equal
     * only if their callbacks do too.
     */
    data class Error(
        val throwable: Throwable,
        val onRetryClick: () -> Unit
    ) : CatalogGroupsState

    data class Ready(
        val sections: ImmutableList<SectionGroups>,
        val categories: ImmutableList<CategoryGroup>,
        val catalogNavigationTemplate: CatalogNavigationTemplate,
        val selectSection: (SectionGroups) -> Unit,
        val onCategoryItem: (categoryId: String, categoryName: String) -> Unit,
        val regionTitle: String,
        val selectedSectionId: String,
        val onRegion: () -> Unit,
        val onSearch: () -> Unit,
        val onScan: () -> Unit,
        val onBack: () -> Unit,
    ) : CatalogGroupsState {
        /**
         * Declared in the body, this map is left out of equals, hashCode and copy, and each new
         * Ready starts with an empty map, so expansion flags are lost whenever a new Ready is
         * produced.
         */
        val expandedSections = mutableStateMapOf<String, Boolean>()
    }
}
