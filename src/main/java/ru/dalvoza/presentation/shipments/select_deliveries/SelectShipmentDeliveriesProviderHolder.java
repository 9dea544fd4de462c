/*
 * Exposes a ServiceFactory as a Provider of SelectDeliveriesResourceManager. The raw cast at
 * construction leaves the element type unchecked until get is called.
 */
package ru.dalvoza.presentation.shipments.select_deliveries;

import javax.inject.Provider;

import app.di11.ServiceFactory;

public final class SelectShipmentDeliveriesProviderHolder {
    public final Provider<SelectDeliveriesResourceManager> provider;

    public SelectShipmentDeliveriesProviderHolder(ServiceFactory provider) {
        this.provider = (Provider) provider;
    }
}
