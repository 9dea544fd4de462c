package ru.dalvoza.shops.dialogs.filters.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.shops.dialogs.filters.ShopFilter

/** The filters sheet's view model as CalteZaFragment uses it: its state and its one-off effects. */
interface CalteZaComponent {

    fun state(): Value<CalteZaState>

    fun effects(): Flow<ErrorState>

    /** The sheet's effects. */
    sealed interface ErrorState {
        /** The filters were applied: [item] goes back to the screen that opened the sheet. */
        data class OpenResult(val item: List<ShopFilter>) : ErrorState
    }
}
