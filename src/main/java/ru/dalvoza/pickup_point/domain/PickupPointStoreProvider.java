package ru.dalvoza.pickup_point.domain;

import javax.inject.Provider;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

import com.google.android.play.core.assetpacks.s_2;


import pickup.PickupPointRepository;

import ru.dalvoza.domain.auth.UserUseCase;

/**
 * Builds a new DeliveryIssuingCourierScannerPresenter on every getFactory call from the three
 * providers held by component.
 */
public final class PickupPointStoreProvider implements DeliveryIssuingCourierScannerPresenter.LoadingState2 {

    public final s_2 component;

    public PickupPointStoreProvider(s_2 component) {
        this.component = component;
    }

    @Override
    public final DeliveryIssuingCourierScannerPresenter getFactory() {
        s_2 component = this.component;
        // These casts are checked only at run time; a provider that yields the wrong type throws
        // ClassCastException here.
        StoreFactory storeFactory = (StoreFactory) ((Provider) component.a).get();
        PickupPointRepository repository = (PickupPointRepository) ((Provider) component.b).get();
        UserUseCase userUseCase = (UserUseCase) ((Provider) component.c).get();
        return new DeliveryIssuingCourierScannerPresenter(storeFactory, repository, userUseCase);
    }
}
