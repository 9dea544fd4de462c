package ru.dalvoza.shops.dialogs.filters.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.shops.dialogs.filters.ShopFilter

/**
 * The filters sheet's store: the filters offered, the ids chosen (at first those applied), a
 * filter tapped toggles its id; apply reports the chosen filters in the order offered.
 */
class CalteZaStoreFactory(
    val storeFactory: StoreFactory,
    val shopsDataSource: ShopsDataSource,
    val allFilters: List<ShopFilter>,
    val appliedFilters: List<ShopFilter>,
    val shops: List<Shop>,
) {
    /** The same factory under the name the Dagger factory (FilterDomainFactory) implements. */
    fun interface Creator : CalteZaUseCase.Factory

    data class State(val filters: List<ShopFilter>, val selectedIds: Set<String>, val appliedIds: Set<String>) {
        val selected: List<ShopFilter> get() = filters.filter { it.id in selectedIds }
    }

    sealed interface Intent {
        data class Toggle(val filter: ShopFilter) : Intent
        data object Apply : Intent
    }

    sealed interface Label {
        data class Applied(val filters: List<ShopFilter>) : Label
    }

    /** The shops that the chosen filters keep (all of them when none is chosen). */
    fun shopsKept(selectedIds: Set<String>): List<Shop> =
        if (selectedIds.isEmpty()) shops else shops.filter { it.category?.id in selectedIds }

    fun create(): Store<Intent, State, Label> {
        val applied = appliedFilters.map { it.id }.toSet()
        return storeFactory.create(
            name = "CalteZaStore",
            initialState = State(allFilters, applied, applied),
            executorFactory = { ExecutorImpl() },
            reducer = ReducerImpl,
        )
    }

    /** The message is the new set of chosen ids. */
    private object ReducerImpl : Reducer<State, Set<String>> {
        override fun State.reduce(msg: Set<String>): State = copy(selectedIds = msg)
    }

    private class ExecutorImpl : CoroutineExecutor<Intent, Nothing, State, Set<String>, Label>() {
        override fun executeIntent(intent: Intent) {
            val state = state()
            when (intent) {
                is Intent.Toggle -> dispatch(
                    if (intent.filter.id in state.selectedIds) state.selectedIds - intent.filter.id
                    else state.selectedIds + intent.filter.id
                )
                Intent.Apply -> publish(Label.Applied(state.selected))
            }
        }
    }
}
