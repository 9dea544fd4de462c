package ru.dalvoza.detail.domain

import app.geo.GeoPoint
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import ru.dalvoza.detail.domain.ShopDetailStore.Intent
import ru.dalvoza.detail.domain.ShopDetailStore.Label
import ru.dalvoza.detail.domain.ShopDetailStore.State
import ru.dalvoza.domain.GetLocationImpl
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.shop.GetShopById

/**
 * What the shop details store is built from (its Kotlin users name it ShopDetailStoreFactory):
 * the shop [shopId] is loaded through [getShopById] on start and on Retry, together with the
 * device location ([getLocation]; the user's region point when it can't be had, see [getShop]).
 */
class DetailStore(
    val storeFactory: StoreFactory,
    val getShopById: GetShopById,
    private val locationSource: GetLocationImpl,
    val userUseCase: UserUseCase,
    val shopId: String,
) {

    /** Makes the store parts for one shop id (DetailStoreFactoryProvider). */
    fun interface Factory {
        fun create(id: String): DetailStore
    }

    /** A new store of this shop's details. */
    fun create(): ShopDetailStore = ShopDetailStoreImpl(this)

    sealed interface Action {
        data object LoadShop : Action
    }

    sealed interface Msg {
        data object Loading : Msg
        data class Loaded(val state: State) : Msg
        data class Failed(val error: Throwable) : Msg
    }

    inner class ExecutorImpl : CoroutineExecutor<Intent, Action, State, Msg, Label>() {

        override fun executeAction(action: Action) {
            when (action) {
                Action.LoadShop -> load()
            }
        }

        override fun executeIntent(intent: Intent) {
            when (intent) {
                Intent.Retry -> {
                    dispatch(Msg.Loading)
                    load()
                }
            }
        }

        private fun load() {
            scope.launch { getShop(this@DetailStore, this@ExecutorImpl, this@ExecutorImpl::dispatch) }
        }

        /** The device's last known point, or null when it can't be had (no permission, no fix). */
        suspend fun getLocation(): GeoPoint? =
            try {
                locationSource.execute().await()
            } catch (e: Exception) {
                null
            }
    }

    /** Loading and Loaded replace the state; Failed keeps the replaced state inside the Error. */
    object ReducerImpl : Reducer<State, Msg> {
        override fun State.reduce(msg: Msg): State =
            when (msg) {
                Msg.Loading -> State.Loading
                is Msg.Loaded -> msg.state
                is Msg.Failed -> State.Error(this, msg.error)
            }
    }
}
