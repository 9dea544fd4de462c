package ru.dalvoza.presentation.promotion.promocode.info.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

/** What the promo code info sheet reads: its state and one-off navigation effects. */
interface PromocodeInfoViewModel {
    val state: Value<PromocodeInfoState>
    val effects: Flow<Effect>

    sealed interface Effect {
        data object Dismiss : Effect
        data class OpenPromotion(val promotion: String) : Effect
        data class OpenCatalogCategory(val category: String) : Effect
    }
}
