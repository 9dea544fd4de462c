/*
 * Holds the two providers that PickupPointComponentFactory reads: the presenter factory and the
 * schedulers.
 */
package ru.dalvoza.pickup_point.presentation;

import javax.inject.Provider;
import app.di5.AppComponentImpl;


import scopes.ScopeRegistry;

import ru.dalvoza.core.rx.SchedulerProvider;

import ru.dalvoza.pickup_point.domain.DeliveryIssuingCourierScannerPresenter;

public final class PickupPointDependencies {

    public final Provider<DeliveryIssuingCourierScannerPresenter.LoadingState2> storeFactory;
    public final Provider<SchedulerProvider> rx;

    public PickupPointDependencies(
            ScopeRegistry storeFactory,
            AppComponentImpl.SchedulersProvider rx
    ) {
        // ScopeRegistry and AppComponentImpl.SchedulersProvider are stored directly as the
        // Provider fields, so each must be a Provider of the matching type for this to compile.
        this.storeFactory = storeFactory;
        this.rx = rx;
    }
}
