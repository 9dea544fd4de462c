package ru.dalvoza.detail.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import extensions.asValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.detail.domain.DetailStore
import ru.dalvoza.detail.domain.ShopDetailStore
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.promotion.Promotion
import ru.dalvoza.domain.shop.Shop

/**
 * The shop details screen's view model (ShopDetailFragment names it ShopDetailViewModel): the
 * store of shop [shopId] kept across recreation, its state as [states], and what the screen must
 * do as [events].
 */
class DetailPresenter(
    storeFactory: DetailStore.Factory,
    @Suppress("UNUSED_PARAMETER") rxHolder: RxHolder,
    componentContext: DefaultComponentContext,
    private val shopId: String,
) : ComponentContext by componentContext {

    fun interface Factory {
        fun create(componentContext: DefaultComponentContext, shopId: String): DetailPresenter
    }

    /** What the screen does on the view model's behalf. */
    sealed interface ShopDetailEvent {
        data object Close : ShopDetailEvent
        data class ShowPhotos(val images: List<Image>, val photoIndex: Int) : ShopDetailEvent
        data class ShowHowToGet(val shop: Shop) : ShopDetailEvent
        /** Opens a map app at the shop: [address] is its (latitude, longitude). */
        data class OpenMap(val shop: Shop, val address: Pair<Double, Double>) : ShopDetailEvent
        data class OpenPromotion(val promotion: Promotion) : ShopDetailEvent
        data class Share(val shop: Shop) : ShopDetailEvent
    }

    private val store: ShopDetailStore = instanceKeeper.getStore { storeFactory.create(shopId).create() }

    /** Events sent while nobody collects wait in the buffer (up to 16, then they are dropped). */
    private val eventFlow = MutableSharedFlow<ShopDetailEvent>(extraBufferCapacity = 16)

    val events: Flow<ShopDetailEvent> = eventFlow

    val states: Value<DetailState> = store.asValue().map { it.toDetailState() }

    fun onBackPressed() {
        eventFlow.tryEmit(ShopDetailEvent.Close)
    }

    /** The user agreed to build the route in the how-to-get dialog: opens the map at the shop. */
    fun onOkClicked() {
        val shop = (store.state as? ShopDetailStore.State.Ready)?.shop ?: return
        eventFlow.tryEmit(ShopDetailEvent.OpenMap(shop, shop.location.latitude to shop.location.longitude))
    }

    private fun ShopDetailStore.State.toDetailState(): DetailState =
        when (this) {
            ShopDetailStore.State.Loading -> DetailState.LoadingState2
            is ShopDetailStore.State.Error ->
                DetailState.ErrorState(error) { store.accept(ShopDetailStore.Intent.Retry) }
            is ShopDetailStore.State.Ready -> {
                val openMapWay = { eventFlow.tryEmit(ShopDetailEvent.ShowHowToGet(shop)); Unit }
                val share = { eventFlow.tryEmit(ShopDetailEvent.Share(shop)); Unit }
                DetailState.ReadyState(
                    shop = shop,
                    openMapWay = openMapWay,
                    openPromotionMapWay = { eventFlow.tryEmit(ShopDetailEvent.OpenPromotion(it)) },
                    onActionClick = share,
                    onFirstButtonClick = openMapWay,
                    onSecondButtonClick = share,
                    onPhotoClick = { images, index -> eventFlow.tryEmit(ShopDetailEvent.ShowPhotos(images, index)) },
                )
            }
        }
}
