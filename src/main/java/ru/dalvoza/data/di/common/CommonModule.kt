package ru.dalvoza.data.di.common

import javax.inject.Provider
import ru.dalvoza.domain.LocationRepository
import ru.dalvoza.presentation.shops.about_new.domain.ShopInteractor

/** Provides the shop sheet's [ShopInteractor] over the given location source. */
class CommonModule(private val locationRepository: Provider<LocationRepository>) : Provider<ShopInteractor> {

    override fun get(): ShopInteractor = ShopInteractor(locationRepository.get())
}
