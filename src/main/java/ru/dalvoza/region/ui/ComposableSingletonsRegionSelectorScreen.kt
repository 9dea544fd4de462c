/*
 * Holds Compose UI kept as top-level lambda values: a back-arrow icon and a preview that draws
 * RegionSelectorScreen from hand-built state.
 */
package ru.dalvoza.region.ui

import ru.dalvoza.region.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import kotlinx.collections.immutable.persistentListOf

import ru.dalvoza.region.presentation.Region
import ru.dalvoza.region.presentation.RegionSelectorState

internal val iconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.arrow_back),
        contentDescription = ""
    )
}

/**
 * The sample state sets both the search text and the selected code to "RU" and makes both
 * callbacks no-ops. It lists three regions, each with a code, a full name and a phone code.
 */
private val preview: @Composable () -> Unit = {
    RegionSelectorScreen(
        state = RegionSelectorState.RegionSelectorStateItem(
            searchText = "RU",
            onSearchTextChange = {
            },
            onRegionClick = {
            },
            selectedRegionCode = "RU",
            regions = persistentListOf(
                Region(code = "RU", fullName = "Russia", phoneCode = 7),
                Region(code = "US", fullName = "United States of America (USA)", phoneCode = 1),
                Region(code = "SG", fullName = "United States of America (USA) AND USA", phoneCode = 5)
            )
        )
    )
}
