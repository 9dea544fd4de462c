package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies;

import android.content.Context;

import app.factory.AppComponent;

public final class DeliveryCompaniesProvider implements u8.c_2 {
    public final P8.a_2<Context> contextProvider;

    public DeliveryCompaniesProvider(AppComponent.ContextModule contextModule) {
        this.contextProvider = contextModule;
    }

    @Override
    public final Object get() {
        // Builds a new resource manager on every get() call, using the context read at that
        // moment.
        return new DeliveryIssuingResourceManager(this.contextProvider.get());
    }
}
