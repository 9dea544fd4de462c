package ru.dalvoza.presentation.shops.about_new.presentation

import android.content.Context
import app.geo.GeoPoint
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import io.reactivex.Observable
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.design.place.about.AboutPlaceState
import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.shops.about_new.domain.ShopInteractor
import ru.dalvoza.util.ResourceFormatter

/**
 * The "about the shop" sheet in presenter form: the sheet of [DefaultAboutShopComponent] (the map
 * shown; the pick button only when a customer picks a default shop), with the user's distance to
 * the shop as its badge once [ShopInteractor] knows it. The load is disposed with [disposables].
 */
class AboutShopPresenter(
    shopInteractor: ShopInteractor,
    formatter: ResourceFormatter,
    context: Context,
    schedulers: SchedulerProvider,
    shop: Shop,
    fallbackLocation: GeoPoint?,
    deliveryOption: DeliveryOption?,
    isEmployee: Boolean,
    forDefaultShop: Boolean,
    disposables: InstanceKeeper,
) : AboutShopComponent {

    private val sheet = DefaultAboutShopComponent(
        shop, fallbackLocation, deliveryOption, true, forDefaultShop && !isEmployee, null
    )

    private val state = MutableValue(sheet.state().value)

    init {
        val load = shopInteractor.distanceTo(shop, fallbackLocation)
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe({ meters ->
                val ready = state.value as? AboutPlaceState.ReadyState
                if (ready != null) {
                    state.value = ready.copy(
                        badge = AboutPlaceState.Badge(null, formatter.formatDistance(context, meters))
                    )
                }
            }, { /* no location known: the sheet shows no distance */ })
        disposables.put(load, object : InstanceKeeper.Instance {
            override fun onDestroy() = load.dispose()
        })
    }

    override fun state(): Value<AboutPlaceState> = state

    override fun outputs(): Observable<AboutShopComponent.Output> = sheet.outputs()

    interface Factory {
        fun create(
            shop: Shop,
            fallbackLocation: GeoPoint?,
            deliveryOption: DeliveryOption?,
            isEmployee: Boolean,
            forDefaultShop: Boolean,
            disposables: InstanceKeeper,
        ): AboutShopPresenter
    }
}
