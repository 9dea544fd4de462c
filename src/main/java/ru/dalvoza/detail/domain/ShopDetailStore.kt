/*
 * Declares the shop detail store contract: a retry intent, loading, ready and error states, and an
 * exit label. Error keeps the state it replaced.
 */
package ru.dalvoza.detail.domain

import com.arkivanov.mvikotlin.core.store.Store
import app.geo.GeoPoint
import ru.dalvoza.domain.shop.Shop

interface ShopDetailStore : Store<ShopDetailStore.Intent, ShopDetailStore.State, ShopDetailStore.Label> {

    sealed interface Intent {
        data object Retry : Intent
    }

    sealed interface State {
        data class Ready(val shop: Shop, val userLocation: GeoPoint) : State
        data object Loading : State
        data class Error(val previousState: State, val error: Throwable) : State
    }

    sealed interface Label {
        data object Exit : Label
    }
}
