/*
 * Builds a SelectShipmentDeliveriesComponent from a dialog and a SchedulerProvider taken from
 * injected providers, plus a store and a RootCommand passed on each call. Both providers are asked
 * again on every create call, so whether the dialog and schedulers are shared between components
 * depends on how those providers are bound.
 */
package ru.dalvoza.presentation.shipments.select_deliveries;

import app.navigation.RootCommand;

import javax.inject.Provider;

import ru.dalvoza.core.rx.SchedulerProvider;

public final class SelectShipmentDeliveriesPresenterFactory implements SelectShipmentDeliveriesComponent.Factory {
    public final Provider<SelectShipmentDeliveriesDialog> dialogProvider;
    public final Provider<SchedulerProvider> schedulerProvider;

    public SelectShipmentDeliveriesPresenterFactory(Provider<SelectShipmentDeliveriesDialog> dialogProvider,
                                                    Provider<SchedulerProvider> schedulerProvider) {
        this.dialogProvider = dialogProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final SelectShipmentDeliveriesComponent create(SelectDeliveriesStore args, RootCommand arg) {
        SelectShipmentDeliveriesDialog dialog = dialogProvider.get();
        SchedulerProvider schedulerProvides = schedulerProvider.get();
        // Arguments go to the component in a fixed order: the resolved dialog and schedulers
        // first, then the caller's store and command.
        return new SelectShipmentDeliveriesComponent(dialog, schedulerProvides, args, arg);
    }
}
