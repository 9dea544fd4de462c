package ru.dalvoza.region.presentation

import kotlinx.collections.immutable.ImmutableList

/** What the region selector sheet shows. */
sealed interface RegionSelectorState {

    data object Loading : RegionSelectorState

    /** The regions matching [searchText]; [selectedRegionCode] is the one chosen before. */
    data class RegionSelectorStateItem(
        val searchText: String,
        val onSearchTextChange: (String) -> Unit,
        val onRegionClick: (Region) -> Unit,
        val selectedRegionCode: String,
        val regions: ImmutableList<Region>,
    ) : RegionSelectorState
}
