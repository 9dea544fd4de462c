package ru.dalvoza.pickup_point.about.di

import about.AboutComponentProvider
import app.di2.DataComponent
import pickup.PickupPointRepository
import ru.dalvoza.pickup_point.about.domain.PickupPointAboutInteractor
import ru.dalvoza.pickup_point.about.presentation.AboutPickupPointComponent

/** The pickup point card's graph, built on first use over the data graph's pickup points API. */
object AboutPickupPointInjector {

    class Component : AboutComponentProvider {
        override val aboutPresenter = AboutPickupPointComponent.Factory { pickupPoint, location, showMap, cartProducts, instanceKeeper ->
            AboutPickupPointComponent(
                PickupPointAboutInteractor(PickupPointRepository(DataComponent.INSTANCE.getPickupPointRepository())),
                pickupPoint, location, showMap, cartProducts, instanceKeeper,
            )
        }
    }

    val component by lazy { Component() }
}
