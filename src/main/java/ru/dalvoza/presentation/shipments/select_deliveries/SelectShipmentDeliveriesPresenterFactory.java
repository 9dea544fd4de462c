package ru.dalvoza.presentation.shipments.select_deliveries;

import app.navigation.RootCommand;

import com.google.android.play.core.assetpacks.D_2;

import inject.InstanceProvider;

import ru.dalvoza.core.rx.SchedulerProvider;

public final class SelectShipmentDeliveriesPresenterFactory implements SelectShipmentDeliveriesComponent.Factory {
    public final D_2 dependencies;

    public SelectShipmentDeliveriesPresenterFactory(D_2 dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Both values are fetched and cast on every call. A provider yielding an unexpected type fails
     * here with ClassCastException, before the component is built.
     */
    @Override
    public final SelectShipmentDeliveriesComponent create(SelectShipmentDeliveriesStoreFactory$create$1 args, RootCommand arg) {
        D_2 instance = this.dependencies;
        SelectShipmentDeliveriesDialog dialog = (SelectShipmentDeliveriesDialog) ((InstanceProvider) instance.a).get();
        SchedulerProvider schedulerProvides = (SchedulerProvider) ((InstanceProvider) instance.b).get();
        return new SelectShipmentDeliveriesComponent(dialog, schedulerProvides, args, arg);
    }
}
