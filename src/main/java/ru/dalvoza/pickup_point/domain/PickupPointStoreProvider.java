/*
 * Builds a DeliveryIssuingCourierScannerPresenter from three dependencies held by a
 * PickupPointInjector.Component. It implements the LoadingState2 interface, so callers obtain a
 * presenter through getFactory.
 */
package ru.dalvoza.pickup_point.domain;

import javax.inject.Provider;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.pickup_point.di.PickupPointInjector;


import pickup.PickupPointRepository;

import ru.dalvoza.domain.auth.UserUseCase;

public final class PickupPointStoreProvider implements DeliveryIssuingCourierScannerPresenter.LoadingState2 {

    public final PickupPointInjector.Component component;

    public PickupPointStoreProvider(PickupPointInjector.Component component) {
        this.component = component;
    }

    @Override
    public final DeliveryIssuingCourierScannerPresenter getFactory() {
        PickupPointInjector.Component component = this.component;
        // Each component field is cast to a raw Provider, and its get() result is cast to the
        // needed type, so a wrong type fails here with ClassCastException rather than at compile
        // time.
        StoreFactory storeFactory = (StoreFactory) ((Provider) component.a).get();
        PickupPointRepository repository = (PickupPointRepository) ((Provider) component.b).get();
        UserUseCase userUseCase = (UserUseCase) ((Provider) component.c).get();
        // A new presenter object is built on every getFactory call.
        return new DeliveryIssuingCourierScannerPresenter(storeFactory, repository, userUseCase);
    }
}
