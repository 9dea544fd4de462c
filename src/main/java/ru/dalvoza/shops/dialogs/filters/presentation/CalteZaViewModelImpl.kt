/*
 * Turns the filter store into the sheet's state and effects. Each view model builds its domain
 * factory from the offered filters, the applied ones and the shops. The store is kept in the
 * instance keeper, and every store state maps to Content, so Loading is never emitted from here.
 * Store labels become OpenResult effects.
 */
package ru.dalvoza.shops.dialogs.filters.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import extensions.asValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import ru.dalvoza.shops.dialogs.filters.domain.CalteZaStoreFactory
import ru.dalvoza.shops.dialogs.filters.domain.CalteZaStoreFactory.Intent
import ru.dalvoza.shops.dialogs.filters.domain.CalteZaUseCase

/**
 * The filters sheet: keeps the filter store in the component's instance keeper and maps its state
 * to what CalteZaScreen draws; applying sends [CalteZaComponent.ErrorState.OpenResult].
 */
class CalteZaViewModelImpl(
    factory: CalteZaUseCase.Factory,
    val schedulers: RxHolder,
    componentContext: ComponentContext,
    allFilters: List<ShopFilter>,
    appliedFilters: List<ShopFilter>,
    shops: List<Shop>,
) : CalteZaComponent {

    /** Builds the view model of one sheet (what the filters graph hands out). */
    fun interface CalteZaViewModelItem {
        fun create(
            componentContext: ComponentContext,
            allFilters: List<ShopFilter>,
            appliedFilters: List<ShopFilter>,
            shops: List<Shop>,
        ): CalteZaViewModelImpl
    }

    /** The same factory under the name the Dagger factory (CalteZaViewModelFactory) implements. */
    fun interface CalteZaViewModelState : CalteZaViewModelItem

    /**
     * Built on every construction, even when a store is already kept. So shopsKept uses this
     * call's shops, while the store's filters come from the factory that first created it.
     */
    private val domain: CalteZaStoreFactory = factory.create(allFilters, appliedFilters, shops)

    /**
     * domain.create() runs only when the instance keeper holds no store for this component.
     */
    private val store = componentContext.instanceKeeper.getStore { domain.create() }

    /**
     * Example: with applied {a}, selected {a, b} and two shops in category a or b, the button is
     * enabled, the label reads "Показать 2" and count is 2. Going back to {a} disables the button,
     * because sets compare by content.
     */
    private val state: Value<CalteZaState> = store.asValue().map { state ->
        CalteZaState.Content(
            filters = state.filters,
            selectedIds = state.selectedIds,
            isButtonEnabled = state.selectedIds != state.appliedIds,
            buttonLabel = "Показать ${domain.shopsKept(state.selectedIds).size}",
            count = state.selectedIds.size,
            onFilterClick = { store.accept(Intent.Toggle(it)) },
            onApplyClick = { store.accept(Intent.Apply) },
        )
    }

    override fun state(): Value<CalteZaState> = state

    /**
     * The cast holds because Applied is the store's only label type. Each Apply yields one
     * OpenResult with the chosen filters in offered order.
     */
    override fun effects(): Flow<CalteZaComponent.ErrorState> =
        store.labels.map { CalteZaComponent.ErrorState.OpenResult((it as CalteZaStoreFactory.Label.Applied).filters) }
}
