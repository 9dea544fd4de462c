package ru.dalvoza.presentation.shipments.select_deliveries;

import inject.InstanceProvider;

import app.di11.ServiceFactory;

/**
 * Holds the resource manager provider. The ServiceFactory is stored as given.
 */
public final class SelectShipmentDeliveriesProviderHolder {
    public final InstanceProvider<SelectDeliveriesResourceManager> provider;

    public SelectShipmentDeliveriesProviderHolder(ServiceFactory provider) {
        this.provider = provider;
    }
}
