package ru.dalvoza.region.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import componentcontext.ComponentContext
import extensions.asValue
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.dalvoza.region.domain.RegionPresenter

/**
 * Connects the region store to the sheet: the shown list is filtered by the search text, and a
 * chosen region becomes [RegionSelectorViewModel.Event.Selected].
 */
class RegionSelectorComponentFactory(
    presenterFactory: RegionPresenter.Factory,
    componentContext: ComponentContext,
    selectedRegion: String,
) : RegionSelectorViewModel {

    /** Kept across recreation by the instance keeper; built only when none is kept yet. */
    private val store = componentContext.instanceKeeper.getStore {
        presenterFactory.create(selectedRegion).store
    }

    override val model: Value<RegionSelectorState> = store.asValue().map(::toState)

    override val events: Flow<RegionSelectorViewModel.Event> =
        store.labels.map { label ->
            when (label) {
                is RegionPresenter.Label.Selected -> RegionSelectorViewModel.Event.Selected(label.regionCode)
            }
        }

    private fun toState(state: RegionPresenter.State): RegionSelectorState = when (state) {
        RegionPresenter.State.Loading -> RegionSelectorState.Loading
        is RegionPresenter.State.Content -> RegionSelectorState.RegionSelectorStateItem(
            searchText = state.query,
            onSearchTextChange = { store.accept(RegionPresenter.Intent.ChangeQuery(it)) },
            onRegionClick = { store.accept(RegionPresenter.Intent.Select(it)) },
            selectedRegionCode = state.selectedRegion,
            regions = state.regions.filter { it.matches(state.query) }.toPersistentList(),
        )
    }

    /** A blank query matches all; otherwise the name, the code or the calling code ("+7") match. */
    private fun Region.matches(query: String): Boolean {
        val text = query.trim()
        if (text.isEmpty()) return true
        return fullName.contains(text, ignoreCase = true) ||
            code.equals(text, ignoreCase = true) ||
            "+$phoneCode".startsWith("+" + text.removePrefix("+"))
    }
}
