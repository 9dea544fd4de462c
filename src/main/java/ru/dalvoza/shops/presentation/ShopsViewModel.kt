/*
 * Maps the shops store's State to the ShopsState the screen draws. The store lives in the
 * component context's instance keeper, so it outlives a rebuilt view model. Each new State becomes
 * Error, Loading or Content, and Content carries lambdas that either send intents back to the
 * store or emit to one of two flows. output carries what the fragment must open, and mapEvents
 * carries camera commands for the map.
 */
package ru.dalvoza.shops.presentation

import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import extensions.asValue
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import markers.MapMarker
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.map.MarkerGroup
import ru.dalvoza.presentation.map.compose.MapEvent
import ru.dalvoza.presentation.map.compose.OutsideMapEvent
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import ru.dalvoza.shops.domain.ShopsStoreFactory
import ru.dalvoza.shops.domain.ShopsStoreFactory.Intent

/**
 * The shops screen's view model: keeps the shops store in the context's instance keeper and maps
 * its state to [ShopsState]; the map buttons go to [mapEvents], what the screen opens to [output].
 */
class ShopsViewModel(
    val schedulers: RxHolder,
    storeFactory: ShopsStoreFactory.Factory,
    context: DefaultComponentContext,
) {
    fun interface Factory {
        fun create(context: DefaultComponentContext): ShopsViewModel
    }

    /** What the screen opens: the filters sheet (the filters the shops have, those applied, the shops), a shop, the region choice; or it closes. */
    sealed interface Output {
        data class OpenFilters(val filters: List<ShopFilter>, val applied: List<ShopFilter>, val shops: List<Shop>) : Output
        data class OpenShop(val shop: Shop) : Output
        data object ChangeRegion : Output
        data object Back : Output
    }

    /**
     * getStore creates a store only when the instance keeper holds none, so a configuration change
     * reuses the existing store together with its loaded shops.
     */
    private val store = context.instanceKeeper.getStore { storeFactory.createStoreFactory().create() }

    /**
     * There is no replay: an output emitted while nobody collects is lost, and tryEmit returns
     * false once 16 outputs are waiting on a slow collector.
     */
    private val outputs = MutableSharedFlow<Output>(extraBufferCapacity = 16)
    val output: Flow<Output> = outputs

    /**
     * Buffered the same way as outputs, so zoom and locate clicks are lost while nothing collects
     * them.
     */
    private val events = MutableSharedFlow<OutsideMapEvent>(extraBufferCapacity = 16)
    val mapEvents: Flow<OutsideMapEvent> = events

    val state: Value<ShopsState> = store.asValue().map { state ->
        val error = state.error
        val shops = state.shops
        when {
            // An error wins over loaded shops, so a failed Retry shows the error rather than an
            // old list; onRetry sends Intent.Retry.
            error != null -> ShopsState.Error(error) { store.accept(Intent.Retry) }
            // No error and no shops means the first load or a retry is running.
            shops == null -> ShopsState.Loading
            else -> {
                // The list and the markers use shownShops, but onFiltersClick offers the
                // categories of all shops. For example, with shops in categories A, A and B and
                // filter A applied, two shops are shown while the sheet still offers A and B.
                val shown = state.shownShops
                // mapState stays null until an address is picked; after that it points at the
                // address's location with SELECTED_ZOOM. Each marker takes the shop's id and
                // location, and tapping it emits OpenShop, as a list tap does. The lambdas capture
                // this mapping's shops and filters.
                ShopsState.Content(
                    title = ShopsState.Title.SHOPS,
                    shops = shown,
                    markers = persistentListOf(
                        MarkerGroup("shops", shown.map { shop ->
                            MapMarker(shop.id, shop.location, false) { outputs.tryEmit(Output.OpenShop(shop)) }
                        }.toImmutableList())
                    ),
                    mapState = state.selectedAddress?.let { MapEvent.StateMessage(it.location, SELECTED_ZOOM, true) },
                    viewType = state.viewType,
                    appliedFilters = state.appliedFilters,
                    selectedAddress = state.selectedAddress,
                    onViewTypeChange = { store.accept(Intent.ChangeViewType(it)) },
                    onFiltersClick = {
                        outputs.tryEmit(Output.OpenFilters(shops.mapNotNull { it.category }.distinct(), state.appliedFilters, shops))
                    },
                    onFiltersApplied = { store.accept(Intent.ApplyFilters(it)) },
                    onZoomIn = { events.tryEmit(MapEvent.ZoomIn) },
                    onZoomOut = { events.tryEmit(MapEvent.ZoomOut) },
                    onMyLocationClick = { events.tryEmit(MapEvent.Locate) },
                    onBackClick = { outputs.tryEmit(Output.Back) },
                    onAddressSelected = { store.accept(Intent.SelectAddress(it)) },
                    onDetectLocationClick = { outputs.tryEmit(Output.ChangeRegion) },
                    onShopClick = { outputs.tryEmit(Output.OpenShop(it)) },
                )
            }
        }
    }

    private companion object {
        /** The camera's zoom at a found shop (street level). */
        const val SELECTED_ZOOM = 15f
    }
}
